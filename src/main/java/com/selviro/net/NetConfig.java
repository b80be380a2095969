/*
 * Holds the server base addresses and the shared connect, read and write timeouts, with the root
 * address chosen once in the static initializer.
 */
package com.selviro.net;

public class NetConfig {

    public static String URL_ROOT;
    public static String URL_IMG_ROOT;
    private static boolean isLocation = false;

    static {
        // isLocation is a private constant false, so only the else branch runs and the system
        // property can override URL_ROOT.
        if (isLocation) {
            URL_ROOT = "http://dev-host.example:14051/service";
        } else {
            // The setting selviro.net.url.root points the requests at another server.
            URL_ROOT = System.getProperty("selviro.net.url.root", "https://203.0.113.10/watchpro_I");
            URL_IMG_ROOT = "https://203.0.113.10/watchpro_I";
        }
    }

    /**
     * 180 * 1000 gives three minutes in milliseconds.
     */
    public final static int CONNECT_TIMEOUT = 180 * 1000;
    public final static int READ_TIMEOUT = 180 * 1000;
    public final static int WRITE_TIMEOUT = 180 * 1000;
    public final static String TOKEN_VAILD = "com.lanremex.hryfine.TOKEN_VAILD";
}
