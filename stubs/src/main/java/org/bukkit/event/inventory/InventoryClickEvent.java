// Stand-in of Bukkit 1.8.8's InventoryClickEvent, for running the plug-in without a Minecraft server.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Returns fixed clicker, slot and item; Bukkit derives them from the InventoryView.
 */
public class InventoryClickEvent extends InventoryEvent implements Cancellable {
    private final HumanEntity who;
    private final int rawSlot;
    private final ItemStack current;
    private boolean cancel;

    public InventoryClickEvent(Inventory inventory, HumanEntity who, int rawSlot, ItemStack current) {
        super(inventory);
        this.who = who;
        this.rawSlot = rawSlot;
        this.current = current;
    }

    public HumanEntity getWhoClicked() { return who; }
    public int getRawSlot() { return rawSlot; }
    public ItemStack getCurrentItem() { return current; }
    public boolean isCancelled() { return cancel; }
    public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
