// Stand-in of Bukkit 1.8.8's HandlerList, for running the plug-in without a Minecraft server.
package org.bukkit.event;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.CraftPluginManager;

public class HandlerList {
    public static void unregisterAll(Listener listener) {
        ((CraftPluginManager) Bukkit.getPluginManager()).unregister(listener, null);
    }
}
