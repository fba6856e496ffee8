/*
 * Serves as the plugin's entry point. onEnable ensures config.yml exists and loads it. It then
 * creates one PlayerLevels backed by levels.yml and shares it between the chat listener and the
 * command handler, so chat experience and admin adjustments act on the same data. The command's
 * executor and tab completer are the same ChatCommands object.
 */
package org.selvinex.chatlevels;

import java.util.logging.Level;

import org.bukkit.plugin.java.JavaPlugin;

public final class ChatLevels extends JavaPlugin {

    @Override
    public void onEnable() {
        // 保存默认配置
        saveDefaultConfig();
        // Reloading right after saveDefaultConfig makes the first getConfig read the file as it
        // now exists on disk.
        reloadConfig();

        ChatConfig chatConfig = new ChatConfig(this);

        // 初始化 PlayerLevels
        PlayerLevels playerLevels = new PlayerLevels(this, "levels.yml");

        // 初始化 Chat
        Chat chat = new Chat(chatConfig, playerLevels);
        getServer().getPluginManager().registerEvents(chat, this);

        // 初始化 ChatCommands
        ChatCommands chatCommands = new ChatCommands(this, playerLevels);

        // 注册命令执行器
        getCommand("chatlevels").setExecutor(chatCommands);

        // 注册 TabCompleter
        getCommand("chatlevels").setTabCompleter(chatCommands);

        // 插件启动日志
        getLogger().log(Level.INFO, "Welcome to use my plugin");
        getLogger().log(Level.INFO,"Wechat example_user");
        getLogger().log(Level.INFO,"ChatLevels is enable on");
        getLogger().log(Level.INFO,"1.0.3");
    }

    @Override
    public void onDisable() {
        // onDisable only prints a message and does nothing with player level data.
        System.out.println("Bye bye!");
    }
}
