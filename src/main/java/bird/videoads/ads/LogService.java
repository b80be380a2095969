/*
 * Until start sets the started flag, EventLogger keeps events; start then flushes them. upload
 * fills the body from the AdInfo fields and signs it through signedHeaders. It then posts it
 * synchronously through NetworkClient.execute and turns any exception into false, so EventLogger
 * keeps the events for a later try.
 */
package bird.videoads.ads;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Uploads logged events to the log service that the config names in AdConfig.aliyunLog. Each
 * upload is one JSON body, with its MD5 as Content-MD5 and an Authorization header signed with
 * the access key secret.
 */
public class LogService {
    /**
     * volatile so that the write made by start is seen by EventLogger's tasks running on
     * TaskDispatcher's thread.
     */
    public static volatile boolean started = false;

    public static void start() {
        started = true;
        // The flag is set before flushing, so events logged from here on with instant upload go
        // straight out rather than being kept.
        EventLogger.getInstance().flush();
    }

    /**
     * Sends the events at once on the calling thread; true when the service took them.
     */
    public static boolean upload(List<? extends Map<String, Object>> events) {
        AdInfo log = AdConfig.aliyunLog;
        try {
            JSONObject json = new JSONObject();
            json.put("__topic__", log.logTopic);
            json.put("__source__", log.logSource);
            JSONArray logs = new JSONArray();
            for (Map<String, Object> event : events) {
                logs.put(new JSONObject(event));
            }
            json.put("__logs__", logs);
            String body = json.toString();
            // The same resource path goes into the URL and into the signed string, so the two must
            // stay identical.
            String resource = "/logstores/" + log.projectName + "/shards/lb";
            HttpRequest request = new HttpRequest("https://" + log.endpoint + resource, "POST",
                    body.getBytes(Charset.forName("UTF-8")));
            // Content-MD5 is Md5Utils' text for the body in upper case. That one value is both
            // sent as a header and signed, so they always match.
            request.headers.putAll(signedHeaders(log.accessKeyId, log.accessKeySecret, Md5Utils.md5(body).toUpperCase(Locale.US), resource));
            NetworkClient.execute(request);
            // Reached only for a 2xx reply, because NetworkClient.execute throws on any other
            // status and that lands in the catch.
            return true;
        } catch (Exception e) {
            SdkLog.logError("log upload failed", e);
            return false;
        }
    }

    public static Map<String, String> signedHeaders(String keyId, String secret, String contentMd5, String resource) throws Exception {
        // Date uses the RFC 1123 form in GMT with English day and month names, whatever the device
        // locale.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());
        // Method, Content-MD5, content type, date and resource are joined by newlines in that
        // order. Changing the order, or the Content-Type header below, makes the signature
        // disagree with the request.
        String toSign = "POST\n" + contentMd5 + "\napplication/json\n" + date + "\n" + resource;
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret.getBytes(Charset.forName("UTF-8")), "HmacSHA1"));
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Content-MD5", contentMd5);
        headers.put("Date", date);
        // The HMAC-SHA1 digest is 20 bytes, so Base64Encoder gives (20+2)/3*4 = 28 characters, the
        // last of them '=' padding.
        headers.put("Authorization", "LOG " + keyId + ":" + new String(Base64Encoder.encode(mac.doFinal(toSign.getBytes(Charset.forName("UTF-8"))))));
        return headers;
    }
}
