// Stand-in of Bukkit 1.8.8's Inventory, for running the plug-in without a Minecraft server.
package org.bukkit.inventory;

public interface Inventory {
    int getSize();

    String getName();

    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);
}
