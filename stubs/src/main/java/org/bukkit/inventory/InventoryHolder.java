// Stand-in of Bukkit 1.8.8's InventoryHolder, for running the plug-in without a Minecraft server.
package org.bukkit.inventory;

public interface InventoryHolder {
}
