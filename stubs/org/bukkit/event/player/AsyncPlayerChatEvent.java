// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * No format, recipients or cancelling, unlike Bukkit.
 */
public class AsyncPlayerChatEvent {

    private final Player player;
    private String message;

    public AsyncPlayerChatEvent(Player who, String message) {
        this.player = who;
        this.message = message;
    }

    public Player getPlayer() {
        return player;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
