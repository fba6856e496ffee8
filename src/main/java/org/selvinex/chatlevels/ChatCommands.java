/*
 * Handles the chatlevels command and its tab completion. After a permission check, the command is
 * dispatched on the argument count. One argument must be reload, which reloads both the plugin
 * config and PlayerLevels. Three arguments adjust a named player's experience, either directly or
 * as levels worth 100 experience each. Any other count prints help. Tab completion suggests online
 * player names for the second argument.
 */
package org.selvinex.chatlevels;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class ChatCommands implements CommandExecutor, TabCompleter {

    private final JavaPlugin plugin; // 插件实例
    private final PlayerLevels playerLevels; // 玩家等级管理类

    // 构造方法
    public ChatCommands(JavaPlugin plugin, PlayerLevels playerLevels) {
        this.plugin = plugin;
        this.playerLevels = playerLevels;
    }

    // 命令执行方法
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // 判断命令发送者是否有权限执行该命令
        if (!sender.hasPermission("chatlevels.command")) {
            sender.sendMessage(ChatColor.RED + "You do not have permission to use this command.");
            // Returning true after the denial stops Bukkit from also printing the command's usage
            // text.
            return true;
        }

        // 根据命令参数进行分支处理
        switch (args.length) {
            // reload is the only one-word subcommand, matched case-insensitively; any other single
            // word breaks out of the switch and falls through to return false.
            case 1: // 无参数的子命令
                if (args[0].equalsIgnoreCase("reload")) {
                    // 处理 /ChatLevels reload 命令
                    plugin.reloadConfig();
                    // PlayerLevels was built with its own file, levels.yml, so it is reloaded
                    // separately from config.yml.
                    playerLevels.reloadConfig();
                    sender.sendMessage(ChatColor.GREEN + "Plugin configuration reloaded.");
                    playSound(sender, Sound.BLOCK_NOTE_BLOCK_PLING);
                    return true;
                }
                break;

            case 3: // 带参数的子命令
                if (args[0].equalsIgnoreCase("addexp") || args[0].equalsIgnoreCase("removeexp")) {
                    // 处理 /ChatLevels addexp <player> <amount> 和 /ChatLevels removeexp <player> <amount> 命令
                    OfflinePlayer targetPlayer = Bukkit.getOfflinePlayer(args[1]);
                    // A literal -1 is indistinguishable from a parse failure and is rejected as
                    // invalid. Other negative numbers pass through, so addexp with -5 subtracts 5.
                    int experienceAmount = parseInt(args[2], sender);

                    if (experienceAmount != -1) {
                        if (args[0].equalsIgnoreCase("addexp")) {
                            // 处理 addexp 命令
                            playerLevels.addExperience(targetPlayer.getUniqueId(), experienceAmount, sender);
                            sender.sendMessage(ChatColor.GREEN + "Added experience to " + targetPlayer.getName());
                            playSound(sender, Sound.ENTITY_PLAYER_LEVELUP);
                        } else {
                            // 处理 removeexp 命令
                            playerLevels.addExperience(targetPlayer.getUniqueId(), -experienceAmount, sender);
                            sender.sendMessage(ChatColor.GREEN + "Removed experience from " + targetPlayer.getName());
                        }
                    } else {
                        sender.sendMessage(ChatColor.RED + "Invalid amount specified.");
                    }

                    return true;
                } else if (args[0].equalsIgnoreCase("addlevels") || args[0].equalsIgnoreCase("removelevels")) {
                    // 处理 /ChatLevels addlevels <player> <amount> 和 /ChatLevels removelevels <player> <amount> 命令
                    OfflinePlayer targetPlayer = Bukkit.getOfflinePlayer(args[1]);
                    int levelsAmount = parseInt(args[2], sender);

                    if (levelsAmount != -1) {
                        if (args[0].equalsIgnoreCase("addlevels")) {
                            // 处理 addlevels 命令
                            playerLevels.addExperience(targetPlayer.getUniqueId(), levelsAmount * 100, sender);
                            sender.sendMessage(ChatColor.GREEN + "Added levels to " + targetPlayer.getName());
                            playSound(sender, Sound.ENTITY_PLAYER_LEVELUP);
                        } else {
                            // 处理 removelevels 命令
                            playerLevels.addExperience(targetPlayer.getUniqueId(), -levelsAmount * 100, sender);
                            sender.sendMessage(ChatColor.GREEN + "Removed levels from " + targetPlayer.getName());
                        }
                    } else {
                        sender.sendMessage(ChatColor.RED + "Invalid amount specified.");
                    }

                    return true;
                }
                break;

            // Reached for zero, two, or four or more arguments. The help lists reload, addexp and
            // addlevels.
            default:
                // 输出可用命令列表
                sender.sendMessage(ChatColor.GOLD + "ChatLevels Commands by ExampleDev:");
                sender.sendMessage(ChatColor.GOLD + "/ChatLevels reload - Reload the plugin configuration.");
                sender.sendMessage(ChatColor.GOLD + "/ChatLevels addexp <player> <amount> - Add experience to a player.");
                sender.sendMessage(ChatColor.GOLD + "/ChatLevels addlevels <player> <amount> - Add levels to a player.");
                return true;
        }

        // Reached when one or three arguments name no known subcommand; returning false makes
        // Bukkit show the command's usage.
        return false; // 未能识别的子命令
    }

    // 实现 TabCompleter 接口的方法，提供命令自动补充功能
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // 当处于带参数的子命令，且是第二个参数时，进行自动补全
        if (args.length == 2) {
            // Suggestions depend only on the position of the argument, not on which subcommand
            // came first, and they cover online players only.
            return Bukkit.getOnlinePlayers().stream()
                    .map(OfflinePlayer::getName)
                    .collect(Collectors.toList());
        }

        // An empty list rather than null stops Bukkit from falling back to its default player-name
        // completion for other positions.
        return new ArrayList<>();
    }

    // 实现解析整数的工具方法
    private int parseInt(String value, CommandSender sender) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            // This message is sent in addition to the caller's "Invalid amount specified."
            sender.sendMessage(ChatColor.RED + "Invalid number format.");
            return -1;
        }
    }

    // 实现播放声音的工具方法
    private void playSound(CommandSender sender, Sound sound) {
        // Console and other non-player senders get no sound.
        if (sender instanceof Player player) {
            player.playSound(player.getLocation(), sound, 1.0f, 1.0f);
        }
    }
}
