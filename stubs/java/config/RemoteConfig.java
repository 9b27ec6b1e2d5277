// Stand-in for the remote config service, which cannot be had here.
package config;

import java.util.HashMap;
import java.util.Map;

/**
 * Remote switches and numbers. The values map is empty (every switch off, every number 0)
 * unless a caller puts values in it.
 */
public class RemoteConfig {
    private static final RemoteConfig INSTANCE = new RemoteConfig();

    public static final Map<String, Object> values = new HashMap<>();

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key) {
        return Boolean.TRUE.equals(values.get(key));
    }

    public long getLong(String key) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }
}
