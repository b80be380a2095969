/*
 * Receives the outcome of NetworkClient.request: the request and its IOException on failure, else
 * the response.
 */
package bird.videoads.ads;

import java.io.IOException;

public interface HttpCallback {
    void onFailure(HttpRequest request, IOException e);

    void onSuccess(HttpResponse response);
}
