/*
 * Helpers for decoding fetched config text and for the locale values placed in the config URL.
 * decodeData undoes an XOR with the app key and then Base64. getGeoCountry prefers a stored
 * country over the device locale.
 */
package bird.videoads.ads;

import android.text.TextUtils;
import android.util.Base64;

import bird.videoads.lib.BaseApplication;

import java.util.Locale;
import java.util.Random;

public class CommonUtils {

    public static final Random random = new Random();

    public static String decodeData(String data, String appKey) {
        // The literal body "-1" means no data and yields null.
        if ("-1".equals(data)) {
            return null;
        }
        data = xorWithKey(data, appKey);
        data = new String(Base64.decode(data, Base64.DEFAULT));
        return data;
    }

    public static String xorWithKey(String data, String appKey) {
        byte[] dataBytes = data.getBytes();
        byte[] keyBytes = appKey.getBytes();
        int keyIndex = 0;
        // Key bytes repeat in a cycle: with a 3-byte key, data byte 3 uses key byte 0 again.
        for (int i = 0; i < data.length(); i++) {
            dataBytes[i] = (byte) (dataBytes[i] ^ keyBytes[keyIndex]);
            keyIndex++;
            if (keyIndex == keyBytes.length) {
                keyIndex = 0;
            }
        }
        return new String(dataBytes);


    }

    public static String getLanguage() {
        String lang = Locale.getDefault().getLanguage();
        lang = lang.toLowerCase().trim();
        // An empty locale language falls back to en.
        return !TextUtils.isEmpty(lang) ? lang : "en";
    }

    public static String getCountry() {
        String countryNa = Locale.getDefault().getCountry();
        return countryNa.toLowerCase();
    }

    public static String getGeoCountry() {
        // geo_cty is read from preferences. When it is empty, the device locale's country in
        // lowercase is used.
        String geoCountry = BaseApplication.spUtils.getString("geo_cty");
        if (TextUtils.isEmpty(geoCountry)) geoCountry = getCountry();

        return geoCountry;
    }


}
