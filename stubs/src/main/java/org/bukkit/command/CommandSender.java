// Stand-in of Bukkit 1.8.8's CommandSender, for running the plug-in without a Minecraft server.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    String getName();

    boolean hasPermission(String name);

    boolean isOp();
}
