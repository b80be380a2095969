/*
 * Persists serializable values by token through BaseApplication.spUtils; contains counts a token
 * as present only when its stored value reads back non-null.
 */
package bird.videoads.ads;

import bird.videoads.lib.BaseApplication;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class StorageDelegate {
    public static Map<String, StorageDelegate> registry = new HashMap<>();

    public void put(String token, Serializable data) {
        BaseApplication.spUtils.putObject(token, data);
    }

    public boolean contains(String token) {
        return get(token) != null;
    }

    public Object get(String token) {
        return BaseApplication.spUtils.getObject(token);
    }
}
