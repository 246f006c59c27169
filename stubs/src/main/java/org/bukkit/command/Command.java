// Stand-in of Bukkit 1.8.8's Command, for running the plug-in without a Minecraft server.
package org.bukkit.command;

public abstract class Command {
    private final String name;

    protected Command(String name) { this.name = name; }

    public String getName() { return name; }
}
