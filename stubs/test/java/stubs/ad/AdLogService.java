// Stand-in for the ad log service (an ad service, not to be had here): takes
// POST /logstores/{project}/shards/lb with a JSON body whose __logs__ are the events, checks the
// Content-MD5 and the Authorization header signed with its access key secret, and keeps the events.
package stubs.ad;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import stubs.StandInServer;

/**
 * Checks each upload's signature over the method, body MD5, Content-Type, Date and path only,
 * whereas the real log service's string to sign also carries its canonical x-log headers before
 * the resource. Bodies are read as plain JSON and are never decompressed.
 */
public class AdLogService extends StandInServer {
    public final String keyId = "stand-in-key";
    public final String secret = "stand-in-secret-" + System.nanoTime();
    public final String project = "ads";
    public final List<Map<String, Object>> events = new CopyOnWriteArrayList<>();
    public volatile int refused;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String resource = exchange.getRequestURI().getPath();
        byte[] body = readBody(exchange);
        try {
            String md5 = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(body)));
            String toSign = "POST\n" + md5 + "\n" + exchange.getRequestHeaders().getFirst("Content-Type") + "\n"
                    + exchange.getRequestHeaders().getFirst("Date") + "\n" + resource;
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String expected = "LOG " + keyId + ":" + Base64.getEncoder().encodeToString(mac.doFinal(toSign.getBytes(StandardCharsets.UTF_8)));
            if (!"POST".equals(exchange.getRequestMethod()) || !resource.equals("/logstores/" + project + "/shards/lb")
                    || !md5.equals(exchange.getRequestHeaders().getFirst("Content-MD5").toUpperCase(Locale.US))
                    || !expected.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                refused++;
                answer(exchange, 401, new byte[0]);
                return;
            }
        } catch (Exception e) {
            throw new IOException(e);
        }
        events.addAll(new Gson().fromJson(new String(body, StandardCharsets.UTF_8), Upload.class).__logs__);
        answer(exchange, 200, new byte[0]);
    }

    static class Upload {
        List<Map<String, Object>> __logs__;
    }
}
