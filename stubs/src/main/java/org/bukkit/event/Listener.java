// Stand-in of Bukkit 1.8.8's Listener, for running the plug-in without a Minecraft server.
package org.bukkit.event;

public interface Listener {
}
