// Stand-in for Google Mobile Ads (an ad service, not to be had here): the view of a native ad;
// a tap on its headline is the ad's click.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {
    private View headlineView;

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public void setHeadlineView(View view) {
        this.headlineView = view;
    }

    public void setNativeAd(final UnifiedNativeAd ad) {
        headlineView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.adListener.onAdClicked();
            }
        });
        ad.adListener.onAdImpression();
    }
}
