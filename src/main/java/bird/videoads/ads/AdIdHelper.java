/*
 * Runs the lookup as a task through TaskDispatcher.execute and passes the id to the listener's
 * onSuccess.
 */
package bird.videoads.ads;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Obtains the advertising id off the main thread and hands it to the listener.
 */
public class AdIdHelper {

    public interface AdIdListener {
        void onSuccess(String adid);
    }

    public static void getAdId(final Context context, final AdIdListener listener) {
        TaskDispatcher.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    listener.onSuccess(AdvertisingIdClient.getAdvertisingIdInfo(context).getId());
                } catch (Exception e) {
                    // This also catches an exception thrown by onSuccess itself. In every failure
                    // case the listener is never called, so callers get no failure signal.
                    SdkLog.logError("[GID] advertising id unavailable", e);
                }
            }
        });
    }
}
