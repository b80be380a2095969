// Stand-in for the YC BLE SDK (not served): byte helpers.
package ycble.runchinaup.util;

public class BleUtil {

    /** Upper-case hex, two digits a byte, no separators. */
    public static String byte2HexStr(byte[] data) {
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            hex.append(String.format("%02X", b & 0xff));
        }
        return hex.toString();
    }
}
