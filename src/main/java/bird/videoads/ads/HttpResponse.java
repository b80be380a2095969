/*
 * Status code and fully read body bytes of a 2xx reply from NetworkClient.execute.
 */
package bird.videoads.ads;

public class HttpResponse {
    public final int code;
    public final byte[] body;

    public HttpResponse(int code, byte[] body) {
        this.code = code;
        this.body = body;
    }
}
