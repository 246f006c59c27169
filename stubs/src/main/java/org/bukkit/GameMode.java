// Stand-in of Bukkit 1.8.8's GameMode, for running the plug-in without a Minecraft server.
package org.bukkit;

public enum GameMode {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
