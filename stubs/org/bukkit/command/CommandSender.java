// Bukkit API stand-in.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    // 控制台不另写，有全部权限
    default boolean hasPermission(String name) {
        // Grants everything here, unlike Bukkit's permission checks.
        return true;
    }
}
