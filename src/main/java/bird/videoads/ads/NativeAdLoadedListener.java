/*
 * Receives the loaded native ad and parks it in the manager's nativeAd field for takeNativeAd. It
 * then tells the listener the load succeeded and records a "fetched" event, code 7.
 */
package bird.videoads.ads;

import bird.videoads.core.common.SdkAdListener;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final SdkAdListener listener;
    public final AdManager manager;

    public NativeAdLoadedListener(AdManager manager, SdkAdListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // Overwrites any ad not yet taken.
        this.manager.nativeAd = unifiedNativeAd;
        if (this.listener != null) {
            this.listener.onAdLoadSucceed();
        }
        AdStatistics.trackAdEvent("flash", "fetched", this.manager.getAdUnitId(), "main", "adManager", "");
    }
}
