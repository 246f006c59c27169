// Stand-in of Bukkit 1.8.8's HumanEntity, for running the plug-in without a Minecraft server.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;

public interface HumanEntity extends LivingEntity, InventoryHolder {
    GameMode getGameMode();

    InventoryView openInventory(Inventory inventory);

    void closeInventory();
}
