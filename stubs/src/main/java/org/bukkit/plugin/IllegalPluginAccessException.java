// Stand-in of Bukkit 1.8.8's IllegalPluginAccessException, for running the plug-in without a Minecraft server.
package org.bukkit.plugin;

public class IllegalPluginAccessException extends RuntimeException {
    public IllegalPluginAccessException(String message) { super(message); }
}
