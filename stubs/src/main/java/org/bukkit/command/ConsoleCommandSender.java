// Stand-in of Bukkit 1.8.8's ConsoleCommandSender, for running the plug-in without a Minecraft server.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
