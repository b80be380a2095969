// Stand-in for the ad config service (an ad service, not to be had here): answers
// GET /v3/1/{appKey}/{country}/{language} with the config published for that app key, Base64 text
// XORed with the app key, as the ad library decodes it; 404 for an unknown app key.
package stubs.ad;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.StandInServer;

public class AdConfigService extends StandInServer {
    public final AtomicInteger requests = new AtomicInteger();
    private final Map<String, String> configs = new ConcurrentHashMap<>();

    /**
     * Publishes a config: the flash ad's weights per platform and the log service to report to.
     */
    public void publish(String appKey, String version, int adManagerWeight, int adMobWeight, AdLogService log) {
        Map<String, Object> logService = new LinkedHashMap<>();
        logService.put("access_key_id", log.keyId);
        logService.put("access_key_secret", log.secret);
        logService.put("endpoint", log.address());
        logService.put("log_topic", "splash");
        logService.put("log_source", appKey);
        logService.put("project_name", log.project);
        Map<String, Object> weight = new LinkedHashMap<>();
        weight.put("adManager", String.valueOf(adManagerWeight));
        weight.put("adMob", String.valueOf(adMobWeight));
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("id", Map.of("flash", Map.of("adManager", "/" + appKey + "/flash")));
        ad.put("strategy", Map.of("flash", Map.of("weight", weight)));
        Map<String, Object> cfg = new LinkedHashMap<>();
        cfg.put("debug", 0);
        cfg.put("aliyun_log_service", logService);
        cfg.put("ad", ad);
        publishRaw(appKey, new Gson().toJson(Map.of("version", version, "cfg", cfg)));
    }

    /** Publishes any text as the config of appKey. */
    public void publishRaw(String appKey, String config) {
        configs.put(appKey, config);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        String[] path = exchange.getRequestURI().getPath().split("/");
        String config = path.length == 6 && "v3".equals(path[1]) ? configs.get(path[3]) : null;
        if (config == null) {
            answer(exchange, 404, new byte[0]);
            return;
        }
        answer(exchange, 200, xor(Base64.getEncoder().encodeToString(config.getBytes(StandardCharsets.UTF_8)), path[3]));
    }

    private static byte[] xor(String text, String key) {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < data.length; i++) {
            data[i] ^= keyBytes[i % keyBytes.length];
        }
        return data;
    }
}
