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

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        // This runs on the timer thread, and the label is updated on the UI thread. The decrement
        // follows the post, so a tick may see either the old or the new count.
        host.skipActivity.runOnUiThread(new CountdownTick(this));
        secondsLeft--;
    }
}
