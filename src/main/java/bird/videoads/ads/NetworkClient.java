/*
 * Performs blocking HTTP exchanges with HttpURLConnection. execute sends one HttpRequest and
 * returns the whole body. request wraps a GET in a fresh thread and routes the result to an
 * HttpCallback, while LogService calls execute directly on its own thread.
 */
package bird.videoads.ads;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * HTTP(S) calls off the main thread; the callback runs on the calling worker thread.
 */
public class NetworkClient {

    public static void request(String url, final HttpCallback callback) {
        final HttpRequest request = new HttpRequest(url, "GET", null);
        // Each call starts its own unpooled thread named bird-http. onSuccess and onFailure run on
        // it, so UI work there has to be posted to the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpResponse response;
                try {
                    response = execute(request);
                } catch (IOException e) {
                    callback.onFailure(request, e);
                    // The return keeps onSuccess from also running after a failure.
                    return;
                }
                callback.onSuccess(response);
            }
        }, "bird-http").start();
    }

    /**
     * A status outside 2xx is an IOException.
     */
    public static HttpResponse execute(HttpRequest request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            // 15 seconds for connecting and 15 for each read, so a stalled server ends in an
            // IOException rather than a hang.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod(request.method);
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (request.body != null) {
                // setDoOutput must come before getOutputStream. A null body skips this, so a GET
                // sends no body.
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(request.body);
                out.close();
            }
            // getResponseCode sends the request if it has not gone yet and waits for the status
            // line.
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                // For example, a 404 or 500 throws here, and the finally block still disconnects.
                throw new IOException("HTTP " + code + " from " + request.url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads 4 KB at a time until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return new HttpResponse(code, body.toByteArray());
        } finally {
            // Runs on every path, success or exception, so the connection is always released.
            connection.disconnect();
        }
    }
}
