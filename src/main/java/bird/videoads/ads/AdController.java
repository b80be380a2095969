package bird.videoads.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.Timer;

/**
 * Shows the loaded splash ad in the host's container and ends the splash when it closes.
 */
public class AdController {
    public static final AdController instance = new AdController();
    public Activity activity;
    public Timer timer;

    public static AdController getInstance() {
        return instance;
    }

    public void show(Activity activity, ViewGroup parent, int displaySec) {
        activity.runOnUiThread(new SkipOverlayTask(this, parent, activity));
    }

    /**
     * The view of the ad that AdManager hands out, or null when none is loaded.
     */
    public View getAdView() {
        UnifiedNativeAd nativeAd = AdManager.getInstance().takeNativeAd();
        if (nativeAd == null || activity == null) {
            return null;
        }
        UnifiedNativeAdView adView = new UnifiedNativeAdView(activity);
        TextView headline = new TextView(activity);
        headline.setText(nativeAd.getHeadline());
        headline.setTextSize(24.0f);
        adView.addView(headline);
        adView.setHeadlineView(headline);
        adView.setNativeAd(nativeAd);
        return adView;
    }

    /**
     * Ends the splash once: the ad listener hears onAdClosed, which releases this controller.
     */
    public void close() {
        if (activity == null) {
            return;
        }
        AdManager manager = AdManager.getInstance();
        manager.createAdListener(manager.listener).onAdClosed();
    }

    public void release() {
        if (timer != null) {
            timer.cancel();
        }
        activity = null;
    }
}
