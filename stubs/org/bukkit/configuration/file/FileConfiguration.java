// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration {

    private final Map<String, Object> values = new LinkedHashMap<>();

    public String getString(String path, String def) {
        // A null default gives the string "null"; Bukkit returns null.
        return String.valueOf(values.getOrDefault(path, def));
    }

    public int getInt(String path, int def) {
        return values.get(path) instanceof Number number ? number.intValue() : def;
    }

    public boolean getBoolean(String path, boolean def) {
        return values.get(path) instanceof Boolean value ? value : def;
    }

    public void set(String path, Object value) {
        values.put(path, value);
    }

    public void save(File file) throws IOException {
        // Writes dotted keys flat; Bukkit nests them again.
        Files.writeString(file.toPath(), new Yaml().dump(values));
    }

    // 嵌套的节展开成带点的路径
    protected void load(String prefix, Map<?, ?> section) {
        section.forEach((key, value) -> {
            if (value instanceof Map<?, ?> inner) {
                load(prefix + key + ".", inner);
            } else {
                set(prefix + key, value);
            }
        });
    }
}
