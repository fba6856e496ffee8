package org.selvinex.chatlevels;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class ChatConfig {

    private FileConfiguration config;

    public ChatConfig(JavaPlugin plugin) {
        this.config = plugin.getConfig();
    }

    public String getSuffix(int level) {
        return config.getString("chat-suffixes.level-" + level, "&7[默认]");
    }

    // 获取聊天经验获得数值
    public int getChatExperienceGain() {
        return config.getInt("chat-experience-gain", 5);
    }

    // 获取配置文件中是否启用了聊天声音
    public boolean isChatSoundEnabled() {
        return config.getBoolean("chat-sound-enabled", true);
    }

    // 获取配置文件中的聊天声音
    public String getChatSound() {
        return config.getString("chat-sound", "ENTITY_PLAYER_LEVELUP");
    }
}
