/*
 * Stores each player's experience in a YAML file in the plugin data folder, keyed by UUID string,
 * and derives levels from it. addExperience changes the loaded values, writes the whole file back,
 * then compares levels before and after to tell the sender of a level-up.
 */
package org.selvinex.chatlevels;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class PlayerLevels {

    private final File file; // 等级文件
    private FileConfiguration levels; // UUID 对应的经验

    // 构造方法，读取等级文件
    public PlayerLevels(JavaPlugin plugin, String fileName) {
        this.file = new File(plugin.getDataFolder(), fileName);
        reloadConfig();
    }

    // 从磁盘重新读取
    public void reloadConfig() {
        levels = YamlConfiguration.loadConfiguration(file);
    }

    // 每 100 经验一级
    public int getLevel(UUID playerUUID) {
        // Integer division: 350 experience is level 3, and an absent player counts as 0.
        return levels.getInt(playerUUID.toString(), 0) / 100;
    }

    // 增加经验并保存，升级时通知
    public void addExperience(UUID playerUUID, int amount, CommandSender sender) {
        int oldLevel = getLevel(playerUUID);
        // Clamped at zero, so removing 900 from 100 stores 0, not -800.
        levels.set(playerUUID.toString(), Math.max(0, levels.getInt(playerUUID.toString(), 0) + amount));
        try {
            levels.save(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (getLevel(playerUUID) > oldLevel) {
            sender.sendMessage(ChatColor.GOLD + "Level up! Level " + getLevel(playerUUID) + " reached.");
        }
    }
}
