// Stand-in of Bukkit 1.8.8's FileConfiguration, for running the plug-in without a Minecraft server.
package org.bukkit.configuration.file;

import java.util.HashMap;
import java.util.Map;

/**
 * Offers only getString, getInt and setDefaults over a raw nested map, while Bukkit's
 * FileConfiguration also has get, set, save and sections.
 */
public abstract class FileConfiguration {
    Map<?, ?> map = new HashMap<>();
    private FileConfiguration defaults;

    private Object find(String path) {
        Object value = map;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map)) return null;
            Object found = null;
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (String.valueOf(entry.getKey()).equals(key)) found = entry.getValue();
            }
            value = found;
        }
        return value;
    }

    public String getString(String path) {
        Object value = find(path);
        return value != null ? value.toString() : defaults != null ? defaults.getString(path) : null;
    }

    public int getInt(String path) {
        Object value = find(path);
        return value instanceof Number ? ((Number) value).intValue() : defaults != null ? defaults.getInt(path) : 0;
    }

    public void setDefaults(FileConfiguration defaults) {
        this.defaults = defaults;
    }
}
