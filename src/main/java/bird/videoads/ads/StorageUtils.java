/*
 * Reports whether external storage is in the mounted state, meaning it can be read and written.
 */
package bird.videoads.ads;

import android.os.Environment;

public class StorageUtils {

    /**
     * 检查SDCARD是否存在
     */
    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
