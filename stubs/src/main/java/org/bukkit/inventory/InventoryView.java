// Stand-in of Bukkit 1.8.8's InventoryView, for running the plug-in without a Minecraft server.
package org.bukkit.inventory;

public abstract class InventoryView {
}
