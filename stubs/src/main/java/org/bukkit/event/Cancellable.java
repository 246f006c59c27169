// Stand-in of Bukkit 1.8.8's Cancellable, for running the plug-in without a Minecraft server.
package org.bukkit.event;

public interface Cancellable {
    boolean isCancelled();

    void setCancelled(boolean cancel);
}
