/*
 * Relays Google Mobile Ads lifecycle callbacks for the native loader to an SdkAdListener. Click,
 * close, leave-application and open each call AdController's release. Click and close also record
 * a "flash" statistics event under the manager's current ad unit id.
 */
package bird.videoads.ads;

import bird.videoads.core.common.SdkAdListener;

import com.google.android.gms.ads.AdListener;

public class NativeAdListener extends AdListener {
    public final SdkAdListener listener;
    public final AdManager manager;

    public NativeAdListener(AdManager manager, SdkAdListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onAdClicked() {
        SdkLog.logInfo("loadAd native  onAdClicked");
        super.onAdClicked();
        AdController.getInstance().release();
        this.listener.onAdClicked();
        AdStatistics.trackAdEvent("flash", "click", this.manager.getAdUnitId(), "main", "adManager", "");
    }

    @Override
    public void onAdClosed() {
        SdkLog.logInfo("loadAd native  onAdClosed");
        super.onAdClosed();
        AdController.getInstance().release();
        this.listener.onAdClosed();
        AdStatistics.trackAdEvent("flash", "close", this.manager.getAdUnitId(), "main", "adManager", "");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        SdkLog.logInfo("loadAd native  onAdFailedToLoad = " + errorCode);
        if (this.listener != null) {
            this.listener.onAdError(errorCode + "", null);
        }
    }

    @Override
    public void onAdImpression() {
        SdkLog.logInfo("loadAd native  onAdImpression");
        super.onAdImpression();
    }

    @Override
    public void onAdLeftApplication() {
        // Leaving the application is reported to the listener as a click, but unlike onAdClicked
        // it records no statistics event.
        SdkLog.logInfo("loadAd native  onAdLeftApplication");
        super.onAdLeftApplication();
        AdController.getInstance().release();
        this.listener.onAdClicked();
    }

    @Override
    public void onAdLoaded() {
        SdkLog.logInfo("loadAd native  onAdLoaded");
        super.onAdLoaded();
    }

    @Override
    public void onAdOpened() {
        SdkLog.logInfo("loadAd native  onAdOpened");
        super.onAdOpened();
        AdController.getInstance().release();
    }
}
