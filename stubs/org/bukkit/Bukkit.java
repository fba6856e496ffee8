// Bukkit API and server stand-in: main loads the plugin and reads the console.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {

    private static final Map<String, Player> online = new TreeMap<>();
    private static final Map<String, PluginCommand> commands = new TreeMap<>();
    private static final List<Listener> listeners = new ArrayList<>();
    private static List<String> operators;

    public static Server getServer() {
        // Ignores the plugin; every listener goes into one shared list.
        return () -> (listener, plugin) -> listeners.add(listener);
    }

    public static PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return online.values();
    }

    // 收到的消息带名字打印
    public static OfflinePlayer getOfflinePlayer(String name) {
        return new Player() {
            public String getName() {
                return name;
            }

            public UUID getUniqueId() {
                return UUID.nameUUIDFromBytes(name.getBytes());
            }

            public Location getLocation() {
                return new Location();
            }

            public void playSound(Location location, Sound sound, float volume, float pitch) {
                // Prints the sound name instead of playing it.
                sendMessage("sound: " + sound);
            }

            public void sendMessage(String message) {
                System.out.println("[" + name + "] " + message);
            }

            public boolean hasPermission(String permission) {
                // Any permission is held only by names given as arguments, not per node as in
                // Bukkit.
                return operators.contains(name);
            }
        };
    }

    // 按 plugin.yml 启用插件，读控制台
    public static void main(String[] args) throws Exception {
        // Real Bukkit has no main; here one process reads console lines of a sender name followed
        // by chat or a slash command.
        operators = List.of(args);
        Map<String, Object> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        Map<String, Map<String, String>> declared = (Map) description.get("commands");
        declared.keySet().forEach(name -> commands.put(name, new PluginCommand()));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(new File("plugins", (String) description.get("name")));
        plugin.onEnable();

        for (Scanner console = new Scanner(System.in); console.hasNextLine(); ) {
            String[] words = console.nextLine().split(" ", 2);
            CommandSender sender = words[0].equals("CONSOLE") ? System.out::println
                    : online.computeIfAbsent(words[0], name -> (Player) getOfflinePlayer(name));
            String text = words.length > 1 ? words[1] : "";
            if (text.startsWith("/")) {
                // 命令，以 ? 结尾时补全
                String[] parts = text.substring(1).replaceAll("\\?$", "").split(" ", -1);
                PluginCommand command = commands.get(parts[0]);
                String[] commandArgs = Arrays.copyOfRange(parts, 1, parts.length);
                if (text.endsWith("?")) {
                    sender.sendMessage("tab: " + command.getTabCompleter().onTabComplete(sender, command, parts[0], commandArgs));
                } else if (!command.getExecutor().onCommand(sender, command, parts[0], commandArgs)) {
                    sender.sendMessage(declared.get(parts[0]).get("usage"));
                }
            } else {
                // 聊天
                AsyncPlayerChatEvent event = new AsyncPlayerChatEvent((Player) sender, text);
                for (Listener listener : listeners) {
                    for (var method : listener.getClass().getMethods()) {
                        if (method.isAnnotationPresent(EventHandler.class)) {
                            method.invoke(listener, event);
                        }
                    }
                }
                System.out.println("<" + words[0] + "> " + event.getMessage());
            }
        }
        plugin.onDisable();
    }
}
