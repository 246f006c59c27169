// Stand-in of Bukkit 1.8.8's Plugin, for running the plug-in without a Minecraft server.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
    String getName();

    PluginDescriptionFile getDescription();

    boolean isEnabled();

    Server getServer();

    File getDataFolder();

    FileConfiguration getConfig();
}
