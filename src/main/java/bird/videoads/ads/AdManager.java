/*
 * Loads one unified native ad through the Google Mobile Ads AdLoader and keeps it until a caller
 * takes it. A single shared instance holds the last ad unit id, listener and activity. loadAd sets
 * these, builds the loader once and sends the request. NativeAdLoadedListener stores the result in
 * nativeAd, and NativeAdListener reports clicks, closes and failures back to the listener.
 */
package bird.videoads.ads;

import android.app.Activity;

import bird.videoads.core.common.SdkAdListener;
import bird.videoads.lib.BaseApplication;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdManager {
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built object to other
     * threads.
     */
    public static volatile AdManager instance;
    public String adUnitId;
    public SdkAdListener listener;
    public AdLoader adLoader = null;
    public UnifiedNativeAd nativeAd = null;
    public Activity activity = null;

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Hands the loaded ad over once: the field is cleared, so a second call returns null until
     * another ad loads.
     */
    public UnifiedNativeAd takeNativeAd() {
        UnifiedNativeAd ad = this.nativeAd;
        this.nativeAd = null;
        return ad;
    }

    public String getAdUnitId() {
        return this.adUnitId;
    }

    public void loadAd(Activity activity, String adUnitId, SdkAdListener listener) {
        this.listener = listener;
        this.adUnitId = adUnitId;
        this.activity = activity;
        // A null or empty id sends no request; it reports "not ready" only when a listener was
        // given.
        if (adUnitId == null || adUnitId.equals("")) {
            if (listener != null) {
                listener.onAdError("not ready", null);
                return;
            }
            return;
        }
        try {
            SdkLog.logInfo("loadAd native  111");
            // Later calls reuse this loader, so its callbacks keep the listener from the call that
            // built it, and onAdInit fires only on that first call.
            if (this.adLoader == null) {
                AdLoader.Builder builder = new AdLoader.Builder(BaseApplication.sApplication, adUnitId);
                builder.forUnifiedNativeAd(createNativeListener(listener));
                this.adLoader = builder.withAdListener(createAdListener(listener)).build();
                if (this.listener != null) {
                    this.listener.onAdInit("");
                }
            }
            SdkLog.logInfo("loadAd native  333");
            this.adLoader.loadAd(new PublisherAdRequest.Builder().build());
            AdStatistics.trackAdEvent("flash", "load", adUnitId, "main", "adManager", "");
        } catch (Exception ex) {
            if (this.listener != null) {
                this.listener.onAdError("loadAd error!", ex);
            }
        }
    }

    public final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener createNativeListener(SdkAdListener listener) {
        return new NativeAdLoadedListener(this, listener);
    }

    public final AdListener createAdListener(SdkAdListener listener) {
        return new NativeAdListener(this, listener);
    }
}
