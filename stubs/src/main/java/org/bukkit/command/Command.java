// Stand-in of Bukkit 1.8.8's Command, for running the plug-in without a Minecraft server.
package org.bukkit.command;

public abstract class Command {
    protected Command(String name) { }
}
