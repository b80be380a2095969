/*
 * Click handler that closes the owning skip overlay's controller when its view is tapped.
 */
package bird.videoads.ads;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final SkipOverlayTask owner;

    public CloseClickListener(SkipOverlayTask skipOverlayTask) {
        this.owner = skipOverlayTask;
    }

    @Override
    public void onClick(View view) {
        owner.controller.close();
    }
}
