/*
 * Replaces the contents of a parent view group with the controller's ad view and a countdown skip
 * label in the top-right corner. When run, it records the activity on the controller and detaches
 * the ad view from any earlier parent. It wraps both views in a new RelativeLayout sized to the
 * parent, starts a one-second Timer on the controller, swaps the layout in and records a "show"
 * event. Failures are logged and reported through AdManager's listener.
 */
package bird.videoads.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bird.videoads.lib.R;

import java.util.Timer;

public class SkipOverlayTask implements Runnable {
    public final Activity skipActivity;
    public final ViewGroup viewGroup;
    public final AdController controller;

    public SkipOverlayTask(AdController controller, ViewGroup parent, Activity activity) {
        this.controller = controller;
        this.viewGroup = parent;
        this.skipActivity = activity;
    }

    @Override
    public void run() {
        try {
            // Size is read when the task runs; a parent not yet laid out gives 0 by 0.
            int width = this.viewGroup.getWidth();
            int height = this.viewGroup.getHeight();
            this.controller.activity = this.skipActivity;
            View adView = this.controller.getAdView();
            // A view can have only one parent, so it must leave the old one before the addView
            // below.
            if (adView != null && adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            // Without an ad view nothing changes and no callback fires.
            if (adView != null) {
                RelativeLayout container = new RelativeLayout(this.skipActivity);
                container.setLayoutParams(new ViewGroup.LayoutParams(width, height));
                RelativeLayout.LayoutParams adViewLayout = new RelativeLayout.LayoutParams(width, height);
                adViewLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                adView.setPadding(10, 300, 10, 0);
                TextView countdown = new TextView(this.skipActivity);
                countdown.setText("5s|跳过");
                countdown.setTextColor(Color.WHITE);
                countdown.setTextSize(14.0f);
                countdown.setBackgroundResource(R.drawable.bird_button_shap_2);
                countdown.setPadding(15, 5, 15, 5);
                // The button is only as big as its text, in the top-right corner.
                RelativeLayout.LayoutParams countLayout = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                countLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                countLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                countLayout.topMargin = 30;
                countLayout.rightMargin = 30;
                countdown.setLayoutParams(countLayout);
                container.addView(countdown);
                countdown.setOnClickListener(new CloseClickListener(this));
                this.controller.timer = new Timer();
                // Runs with no initial delay, then ticks every 1000 ms; the Timer is kept on the
                // controller.
                this.controller.timer.schedule(new CountdownTask(this, countdown), 0L, 1000L);
                container.addView(adView, adViewLayout);
                // Existing children are removed so the new layout fills the parent alone.
                this.viewGroup.removeAllViews();
                this.viewGroup.addView(container);
                AdStatistics.trackAdEvent("flash", "show", AdManager.getInstance().getAdUnitId(), "main", "adManager", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            SdkLog.logError(e);
            AdManager.getInstance().listener.onAdError("add view error", e);
        }
    }
}
