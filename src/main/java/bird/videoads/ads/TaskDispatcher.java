/*
 * Static access point to a storage handler and an executor, neither of which is assigned here.
 * post queues a DeferredCall so the write runs on the executor, while invokeHandler and clearEntry
 * act at once.
 */
package bird.videoads.ads;

import java.io.Serializable;
import java.util.concurrent.ExecutorService;

public class TaskDispatcher {
    public static StorageDelegate handler;
    public static ExecutorService executor;

    public static StorageDelegate getHandler() {
        return handler;
    }

    public static Object invokeHandler(String token) {
        if (handler != null) {
            return handler.get(token);
        }
        return null;
    }

    /**
     * Returns 0 once the command is handed to the executor, or -1 when none is set and the command
     * is dropped.
     */
    public static int execute(Runnable command) {
        if (executor != null) {
            executor.execute(command);
            return 0;
        }
        return -1;
    }

    public static int post(String token, Serializable data) {
        return execute(new DeferredCall(token, data));
    }

    public static void clearEntry(String token) {
        if (handler != null) {
            if (handler.contains(token)) handler.put(token, null);
        }
    }
}
