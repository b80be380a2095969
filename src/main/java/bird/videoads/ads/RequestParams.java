/*
 * Parameter map for a request, seeded with "__time__" as whole Unix seconds; getParams returns the
 * live map, not a copy.
 */
package bird.videoads.ads;

import java.util.concurrent.ConcurrentHashMap;

public class RequestParams {
    public ConcurrentHashMap<String, Object> params = new ConcurrentHashMap<>();

    public RequestParams() {
        this.params.put("__time__", Long.valueOf(System.currentTimeMillis() / 1000).intValue());
    }

    public void put(String key, String value) {
        // Null or empty keys are ignored, and null values are stored as "" because
        // ConcurrentHashMap rejects nulls.
        if (key != null && !key.isEmpty()) {
            if (value == null) {
                this.params.put(key, "");
            } else {
                this.params.put(key, value);
            }
        }
    }

    public ConcurrentHashMap<String, Object> getParams() {
        return this.params;
    }
}
