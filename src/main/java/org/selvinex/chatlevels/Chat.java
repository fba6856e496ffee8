/*
 * Adds a level-based suffix to each chat message, grants chat experience and can play a sound to
 * the sender. For each message, the sender's UUID is used to read their level from PlayerLevels.
 * ChatConfig supplies the suffix, the experience gain and the sound settings. ChatConfig is
 * queried on every message, so a config reload takes effect on the next chat line.
 */
package org.selvinex.chatlevels;

import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Chat implements Listener {

    private final ChatConfig chatConfig; // 聊天配置类，用于获取聊天相关配置
    private final PlayerLevels playerLevels; // 玩家等级类，用于获取和更新玩家等级

    // 构造方法，初始化聊天配置和玩家等级类
    public Chat(ChatConfig chatConfig, PlayerLevels playerLevels) {
        this.chatConfig = chatConfig;
        this.playerLevels = playerLevels;
    }

    // 监听玩家聊天事件
    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent event) {
        // 获取聊天事件中的玩家
        Player player = event.getPlayer();
        // The UUID is the key for both the level lookup and the experience update below.
        UUID playerUUID = player.getUniqueId();

        // 获取玩家当前等级
        int playerLevel = playerLevels.getLevel(playerUUID);

        // 从配置中获取与玩家等级对应的后缀
        String suffix = chatConfig.getSuffix(playerLevel);

        // 应用颜色格式
        suffix = ChatColor.translateAlternateColorCodes('&', suffix);

        // 将后缀添加到玩家发送的聊天消息中
        event.setMessage(event.getMessage() + " " + suffix);

        // 获取聊天经验获得值并增加玩家经验
        int experienceGain = chatConfig.getChatExperienceGain();
        playerLevels.addExperience(playerUUID, experienceGain, player);

        // 如果启用了聊天声音
        if (chatConfig.isChatSoundEnabled()) {
            // 获取配置文件中的聊天声音
            String chatSound = chatConfig.getChatSound();

            // 播放聊天声音给玩家
            Sound sound = Sound.valueOf(chatSound);
            // The configured name must match a Sound constant exactly, such as the default
            // ENTITY_PLAYER_LEVELUP, because Sound.valueOf throws IllegalArgumentException for any
            // other string.
            player.playSound(player.getLocation(), sound, 1.0f, 1.0f);
        }
    }
}
