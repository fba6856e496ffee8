/*
 * Reads chat settings from the plugin config at call time and never caches them, so values changed
 * by reloadConfig are seen on the next call. Each getter falls back to a built-in default when its
 * key is missing.
 */
package org.selvinex.chatlevels;

import org.bukkit.plugin.java.JavaPlugin;

public class ChatConfig {

    private final JavaPlugin plugin;

    public ChatConfig(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    public String getSuffix(int level) {
        // The key is built from the level, so level 3 reads chat-suffixes.level-3. Any level
        // without an entry gets the gray &7 default.
        return plugin.getConfig().getString("chat-suffixes.level-" + level, "&7[默认]");
    }

    // 获取聊天经验获得数值
    public int getChatExperienceGain() {
        return plugin.getConfig().getInt("chat-experience-gain", 5);
    }

    // 获取配置文件中是否启用了聊天声音
    public boolean isChatSoundEnabled() {
        return plugin.getConfig().getBoolean("chat-sound-enabled", true);
    }

    // 获取配置文件中的聊天声音
    public String getChatSound() {
        return plugin.getConfig().getString("chat-sound", "ENTITY_PLAYER_LEVELUP");
    }
}
