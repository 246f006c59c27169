// Stand-in of Bukkit 1.8.8's ChatColor, for running the plug-in without a Minecraft server.
package org.bukkit;

public enum ChatColor {
    BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'),
    DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'),
    MAGIC('k'), BOLD('l'), STRIKETHROUGH('m'), UNDERLINE('n'), ITALIC('o'), RESET('r');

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
