/*
 * Runs in order: debug logging, then TaskDispatcher's single-thread executor and storage, then the
 * advertising id fetch, which queues a task on that executor.
 */
package bird.videoads.ads;

import android.app.Application;

import java.util.concurrent.Executors;

/**
 * Sets up what the library needs before use.
 */
public class SdkInitializer {

    public static void initialize(Application application) {
        SdkLog.setAppDebug(DebugChecker.isDebugMode());
        // Repeat calls keep the existing executor and stored events.
        if (TaskDispatcher.executor == null) {
            TaskDispatcher.executor = Executors.newSingleThreadExecutor();
            TaskDispatcher.handler = new StorageDelegate();
        }
        AdIdHelper.getAdId(application, new AdIdCallback());
    }
}
