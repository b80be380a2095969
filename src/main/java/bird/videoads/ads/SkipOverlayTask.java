package bird.videoads.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bird.videoads.lib.R;

import java.util.Timer;

/**
 * Swaps the ad's own view into the given container, with a countdown button in the top-right
 * corner. It is meant to run on the UI thread, since it changes the view tree.
 */
public class SkipOverlayTask implements Runnable {
    public final Activity skipActivity;
    public final ViewGroup viewGroup;
    public final AdController controller;

    public SkipOverlayTask(AdController controller, ViewGroup adView, Activity activity) {
        this.controller = controller;
        this.viewGroup = adView;
        this.skipActivity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            // Size is read before removeAllViews below, so the new container takes the host's
            // current size.
            int width = this.viewGroup.getWidth();
            int height = this.viewGroup.getHeight();
            AdController.setActivity(this.controller, this.skipActivity);
            View webView = this.controller.getAdView();
            // A View can have only one parent, and addView throws if the ad view is still attached
            // elsewhere.
            if (webView != null && webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            if (webView != null) {
                RelativeLayout container = new RelativeLayout(this.skipActivity);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
                container.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams webViewLayout = new RelativeLayout.LayoutParams(width, height);
                // 10 is RelativeLayout.ALIGN_PARENT_TOP.
                webViewLayout.addRule(10);
                webView.setPadding(10, 300, 10, 0);
                TextView countdown = new TextView(this.skipActivity);
                countdown.setText("5s|跳过");
                countdown.setTextColor(Color.argb(255, 255, 255, 255));
                countdown.setTextSize(14.0f);
                countdown.setBackgroundResource(R.drawable.bird_button_shap_2);
                countdown.setPadding(15, 5, 15, 5);
                // -2 is WRAP_CONTENT, so the button is only as big as its text.
                RelativeLayout.LayoutParams countLayout = new RelativeLayout.LayoutParams(-2, -2);
                // 11 is ALIGN_PARENT_RIGHT; together with the top rule this places the button in
                // the top-right corner.
                countLayout.addRule(11);
                countLayout.addRule(10);
                countLayout.topMargin = 30;
                countLayout.rightMargin = 30;
                countdown.setLayoutParams(countLayout);
                container.addView(countdown);
                countdown.setOnClickListener(new CloseClickListener(this));
                // A new Timer is stored on the controller for each run. The countdown ticks every
                // 1000 ms, starting at once.
                AdController.setTimer(this.controller, new Timer());
                AdController.getTimer(this.controller).schedule(new CountdownTask(this, countdown), 0L, 1000L);
                container.addView(webView, webViewLayout);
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
