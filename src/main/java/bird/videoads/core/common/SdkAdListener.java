/*
 * Callbacks for ad events. Only load success and error must be implemented; the others default to
 * doing nothing.
 */
package bird.videoads.core.common;

public abstract class SdkAdListener {

    public abstract void onAdLoadSucceed();

    public void onAdClicked() {
    }

    public void onAdInit(String platform) {
    }

    public abstract void onAdError(String errorMessage, Exception e);

    public void onAdClosed() {
    }
}
