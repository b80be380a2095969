// Stand-in for Google Mobile Ads (an ad service, not to be had here): loads one native ad built
// from the request and calls the listeners on the main thread, after a load time.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final String adUnitId;
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.nativeListener = builder.nativeListener;
        this.adListener = builder.adListener;
    }

    private static final long LOAD_MILLIS = 300;

    /**
     * Unlike Google Mobile Ads, which requests an ad over the network, this ignores the request
     * and builds one locally on the main looper 300 ms later; an empty unit id fails with code 1.
     */
    public void loadAd(final PublisherAdRequest request) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adUnitId.isEmpty()) {
                    adListener.onAdFailedToLoad(1);
                    return;
                }
                nativeListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd("Ad " + adUnitId, adListener));
                adListener.onAdLoaded();
            }
        }, LOAD_MILLIS);
    }

    public static class Builder {
        private final String adUnitId;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
        private AdListener adListener = new AdListener() {
        };

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
