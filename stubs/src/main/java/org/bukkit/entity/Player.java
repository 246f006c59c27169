// Stand-in of Bukkit 1.8.8's Player, for running the plug-in without a Minecraft server.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender {
    boolean isOnline();

    boolean isFlying();

    boolean isSneaking();

    boolean getAllowFlight();

    int getFoodLevel();

    void kickPlayer(String message);
}
