/*
 * Reports debug mode only when external storage is mounted and a file named able.debug exists at
 * its root directory.
 */
package bird.videoads.ads;

import android.os.Environment;

import java.io.File;

public class DebugChecker {
    public static boolean isDebugMode() {
        if (StorageUtils.isExternalStorageMounted()) {
            File folder = Environment.getExternalStorageDirectory();
            if (new File(folder.getAbsolutePath() + File.separator + "able.debug").exists()) {
                return true;
            }
            return false;
        }
        return false;
    }
}
