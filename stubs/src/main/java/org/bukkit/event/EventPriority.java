// Stand-in of Bukkit 1.8.8's EventPriority, for running the plug-in without a Minecraft server.
package org.bukkit.event;

public enum EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
