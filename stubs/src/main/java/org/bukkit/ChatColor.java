// Stand-in of Bukkit 1.8.8's ChatColor, for running the plug-in without a Minecraft server.
package org.bukkit;

public enum ChatColor {
    GRAY('7'), RED('c'), YELLOW('e');

    private final String string;

    ChatColor(char code) {
        string = "\u00A7" + code;
    }

    public static String stripColor(String input) {
        return input.replaceAll("(?s)\u00A7.", "");
    }

    @Override
    public String toString() {
        return string;
    }
}
