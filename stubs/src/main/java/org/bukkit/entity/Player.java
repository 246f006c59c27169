// Stand-in of Bukkit 1.8.8's Player, for running the plug-in without a Minecraft server.
package org.bukkit.entity;

public interface Player extends HumanEntity {
    boolean isOnline();

    boolean isFlying();

    boolean isSneaking();

    boolean getAllowFlight();

    int getFoodLevel();

    void kickPlayer(String message);
}
