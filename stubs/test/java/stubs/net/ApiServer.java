// Stand-in for the maker's API server (not to be had here), on HTTPS like NetConfig.URL_ROOT. It
// takes a form POST whose "param" is the request's fields as AESUtils writes them (pairs joined
// with '&', AES/ECB/PKCS5Padding, upper-case hex) and answers with MessageDTO-shaped JSON:
// {code, msg, data}. POST {root}/version/check (isIos, appId) answers the newest version published
// for that app; a parameter that does not decrypt or lacks a field is a failure (code 1), an
// unknown app code 4. Other paths answer 404.
package stubs.net;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import stubs.StandInServer;

public class ApiServer extends StandInServer {
    public static final String ROOT = "/watchpro_I";
    private static final byte[] KEY = "selviro-api-key!".getBytes(StandardCharsets.UTF_8);
    private final Map<String, Map<String, Object>> versions = new ConcurrentHashMap<>();
    public final List<Map<String, String>> requests = new CopyOnWriteArrayList<>();

    /** The URL_ROOT that points at this server. */
    public String root() {
        return "https://" + address() + ROOT;
    }

    public void publishVersion(String appId, int versionCode, String versionName) {
        Map<String, Object> version = new LinkedHashMap<>();
        version.put("versionCode", versionCode);
        version.put("versionName", versionName);
        versions.put(appId, version);
    }

    /** The fields of an encrypted parameter, or null when it does not decrypt. */
    public static Map<String, String> fields(String hex) {
        try {
            byte[] data = new byte[hex.length() / 2];
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            Map<String, String> fields = new LinkedHashMap<>();
            for (String pair : new String(cipher.doFinal(data), StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                fields.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
            return fields;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String form = new String(readBody(exchange), StandardCharsets.UTF_8);
        if (!"POST".equals(exchange.getRequestMethod()) || !exchange.getRequestURI().getPath().equals(ROOT + "/version/check")) {
            answer(exchange, 404, new byte[0]);
            return;
        }
        String param = "";
        for (String pair : form.split("&")) {
            if (pair.startsWith("param=")) {
                param = URLDecoder.decode(pair.substring(6), "UTF-8");
            }
        }
        Map<String, String> fields = fields(param);
        Map<String, Object> answer = new LinkedHashMap<>();
        if (fields == null || !fields.containsKey("isIos") || !fields.containsKey("appId")) {
            answer.put("code", 1);
            answer.put("msg", "bad request");
        } else if (!versions.containsKey(fields.get("appId"))) {
            requests.add(fields);
            answer.put("code", 4);
            answer.put("msg", "no such app");
        } else {
            requests.add(fields);
            answer.put("code", 0);
            answer.put("msg", "ok");
            answer.put("data", versions.get(fields.get("appId")));
        }
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        answer(exchange, 200, new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }
}
