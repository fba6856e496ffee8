// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            // An empty file throws here; Bukkit gives an empty config.
            config.load("", new Yaml().load(Files.readString(file.toPath())));
        } catch (IOException e) {
            // 没有文件时为空配置
        }
        return config;
    }
}
