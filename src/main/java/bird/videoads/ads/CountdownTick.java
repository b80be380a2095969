package bird.videoads.ads;

import android.annotation.SuppressLint;

public class CountdownTick implements Runnable {
    public final CountdownTask task;

    public CountdownTick(CountdownTask countdownTask) {
        this.task = countdownTask;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void run() {
        // Shows the seconds left while the count is positive, then counts one down. At zero, the
        // timer is cancelled before closing so no more ticks are scheduled.
        if (task.secondsLeft > 0) {
            task.label.setText(task.secondsLeft-- + "s|跳过");
            return;
        }
        task.label.setText("跳过");
        task.host.controller.timer.cancel();
        task.host.controller.close();
    }
}
