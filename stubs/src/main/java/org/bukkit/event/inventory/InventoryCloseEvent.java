// Stand-in of Bukkit 1.8.8's InventoryCloseEvent, for running the plug-in without a Minecraft server.
package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;

public class InventoryCloseEvent extends InventoryEvent {
    public InventoryCloseEvent(Inventory inventory) {
        super(inventory);
    }
}
