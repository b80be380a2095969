package bird.videoads.ads;

import android.widget.TextView;

import java.util.TimerTask;

public class CountdownTask extends TimerTask {

    public final SkipOverlayTask host;
    public final TextView label;
    public int secondsLeft;

    public CountdownTask(SkipOverlayTask skipOverlayTask, TextView textView) {
        this.host = skipOverlayTask;
        this.label = textView;
        this.secondsLeft = 5;
    }

    @Override
    public void run() {
        // This runs on the timer thread. The tick counts down on the UI thread, so each tick sees
        // the count that the one before it left.
        host.skipActivity.runOnUiThread(new CountdownTick(this));
    }
}
