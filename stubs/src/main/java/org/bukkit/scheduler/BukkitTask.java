// Stand-in of Bukkit 1.8.8's BukkitTask, for running the plug-in without a Minecraft server.
package org.bukkit.scheduler;

public interface BukkitTask {
    void cancel();
}
