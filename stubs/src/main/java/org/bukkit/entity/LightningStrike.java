// Stand-in of Bukkit 1.8.8's LightningStrike, for running the plug-in without a Minecraft server.
package org.bukkit.entity;

public interface LightningStrike {
}
