package com.ys.module.encrypt;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The API's request parameter: "name=value" pairs joined with '&amp;', AES-encrypted
 * (AES/ECB/PKCS5Padding, UTF-8) and written as upper-case hex.
 */
public class AESUtils {
    private static final byte[] KEY = "selviro-api-key!".getBytes(Charset.forName("UTF-8"));

    /**
     * The plain text of a request: its pairs in the order given. The url names the request and is
     * not part of the text.
     */
    public static String encryptFirsth(String url, String... params) {
        StringBuilder text = new StringBuilder();
        for (String param : params) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(param);
        }
        return text.toString();
    }

    public static byte[] encrypt(String content) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return cipher.doFinal(content.getBytes(Charset.forName("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String parseByte2HexStr(byte[] buf) {
        StringBuilder hex = new StringBuilder();
        for (byte b : buf) {
            hex.append(String.format("%02X", b & 0xff));
        }
        return hex.toString();
    }
}
