/*
 * What NetworkClient.execute sends: target URL, HTTP method, an optional body (null sends none),
 * and headers that callers fill after construction.
 */
package bird.videoads.ads;

import java.util.HashMap;
import java.util.Map;

public class HttpRequest {
    public final String url;
    public final String method;
    public final byte[] body;
    public final Map<String, String> headers = new HashMap<>();

    public HttpRequest(String url, String method, byte[] body) {
        this.url = url;
        this.method = method;
        this.body = body;
    }
}
