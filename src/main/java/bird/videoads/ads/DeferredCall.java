/*
 * Runnable that, when run, stores its serializable value under its token through TaskDispatcher's
 * handler, read at run time.
 */
package bird.videoads.ads;

import java.io.Serializable;

public final class DeferredCall implements Runnable {
    public final String token;
    public final Serializable data;

    public DeferredCall(String token, Serializable data) {
        this.token = token;
        this.data = data;
    }

    @Override
    public void run() {
        TaskDispatcher.getHandler().put(this.token, this.data);
    }
}
