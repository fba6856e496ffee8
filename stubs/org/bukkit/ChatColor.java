// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor {
    /**
     * Only three colours here, unlike Bukkit's full set.
     */
    RED("§c"), GREEN("§a"), GOLD("§6");

    private final String code;

    ChatColor(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return code;
    }

    // & 加代码换成 § 加代码
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return textToTranslate.replaceAll(altColorChar + "(?=[0-9a-fk-or])", "§");
    }
}
