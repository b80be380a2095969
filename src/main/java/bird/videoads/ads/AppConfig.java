/*
 * Reads the host app's manifest meta-data and version code through the application in
 * BaseApplication.sApplication. Lookup failures are logged and turned into defaults rather than
 * thrown.
 */
package bird.videoads.ads;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import bird.videoads.lib.BaseApplication;

/**
 * Reads the host application's manifest.
 */
public class AppConfig {

    /**
     * The application's meta-data value for key, or "" when there is none.
     */
    public static String getMetaData(String key) {
        try {
            ApplicationInfo info = BaseApplication.sApplication.getPackageManager().getApplicationInfo(
                    BaseApplication.sApplication.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // String.valueOf turns a key that is missing from the bundle (null) into the text
            // "null", not "". Non-string values such as numbers come back as their text.
            return metaData == null ? "" : String.valueOf(metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            SdkLog.logError(e);
            return "";
        }
    }

    public static int getVersionCode() {
        try {
            return BaseApplication.sApplication.getPackageManager().getPackageInfo(
                    BaseApplication.sApplication.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            SdkLog.logError(e);
            // 0 stands for a version code that could not be read.
            return 0;
        }
    }
}
