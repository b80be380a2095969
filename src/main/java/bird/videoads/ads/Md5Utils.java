/*
 * Returns the lowercase hex MD5 of a string's UTF-8 bytes. Empty input, or a failure while
 * hashing, gives an empty string.
 */
package bird.videoads.ads;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    public static String md5(String pass) {
        if (TextUtils.isEmpty(pass)) {
            return "";
        }
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            byte[] digestByte = digest.digest(pass.getBytes("UTF-8"));
            StringBuffer sb = new StringBuffer();
            for (byte b : digestByte) {
                // Masking with 0xff turns negative bytes into 0 to 255. A single-digit result gets
                // a leading 0 so each byte takes two characters; for example, 10 becomes 0a.
                String hex = Integer.toHexString(b & 0xff);

                if (hex.length() == 1) {
                    hex = "0" + hex;
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        }
        return "";
    }
}
