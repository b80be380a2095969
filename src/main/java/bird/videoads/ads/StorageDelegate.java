package bird.videoads.ads;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * registry is a single static map, keyed by string and shared by all code in the process.
 */
public class StorageDelegate {
    public static Map<String, StorageDelegate> registry = new HashMap<>();

    public void put(String token, Serializable data) {
        throw null;
    }

    public boolean contains(String token) {
        throw null;
    }

    public Object get(String token) {
        throw null;
    }
}
