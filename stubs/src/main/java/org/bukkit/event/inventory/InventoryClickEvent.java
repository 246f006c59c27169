// Stand-in of Bukkit 1.8.8's InventoryClickEvent, for running the plug-in without a Minecraft server.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryEvent implements Cancellable {
    private final HumanEntity who;
    private final int slot;
    private boolean cancel;

    public InventoryClickEvent(Inventory inventory, HumanEntity who, int slot) {
        super(inventory);
        this.who = who;
        this.slot = slot;
    }

    public HumanEntity getWhoClicked() { return who; }
    public ItemStack getCurrentItem() { return getInventory().getItem(slot); }
    public boolean isCancelled() { return cancel; }
    public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
