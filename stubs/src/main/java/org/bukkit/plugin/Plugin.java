// Stand-in of Bukkit 1.8.8's Plugin, for running the plug-in without a Minecraft server.
package org.bukkit.plugin;

public interface Plugin {
    String getName();

    PluginDescriptionFile getDescription();

    boolean isEnabled();
}
