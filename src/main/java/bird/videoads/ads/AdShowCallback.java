/*
 * Links config loading to ad display. On success it hands the flash placement id to AdManager when
 * the chosen platform is 1. On failure it reports an error to the listener if one was given.
 */
package bird.videoads.ads;

import android.app.Activity;

import bird.videoads.core.common.SdkAdListener;

public class AdShowCallback implements AdConfigManager.ConfigCallback {

    /**
     * The manager whose flashWeight and flashAdId are read after the config has loaded.
     */
    public final AdConfigManager config;
    public final Activity activity;
    public final SdkAdListener listener;

    public AdShowCallback(AdConfigManager adConfigManager, Activity activity, SdkAdListener sdkAdListener) {
        this.config = adConfigManager;
        this.activity = activity;
        this.listener = sdkAdListener;

    }

    @Override
    public void onConfigLoaded() {
        int flashWeight = config.flashWeight;
        // Only platform 1 loads an ad. A weight of 0 or 2 ends here with an error to the listener.
        if (flashWeight == 1) {
            AdManager.getInstance().loadAd(activity, config.flashAdId, listener);
        } else if (listener != null) {
            listener.onAdError("no platform", null);
        }

    }

    @Override
    public void onConfigFailed() {

        if(listener!=null)
            listener.onAdError("no config1024", null);
    }
}
