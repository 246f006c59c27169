// Stand-in of CraftBukkit 1.8.8's inventory: a titled row of slots.
package org.bukkit.craftbukkit.v1_8_R3;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class CraftInventory implements Inventory {
    private final String title;
    private final ItemStack[] items;

    CraftInventory(String title, int size) {
        this.title = title;
        this.items = new ItemStack[size];
    }

    static String describe(ItemStack item) {
        String text = item.getType() + (item.getDurability() != 0 ? ":" + item.getDurability() : "");
        return item.getItemMeta().hasDisplayName() ? text + " '" + item.getItemMeta().getDisplayName() + "'" : text;
    }

    public int getSize() { return items.length; }

    public String getName() { return title; }

    public ItemStack getItem(int index) { return items[index]; }

    /**
     * Keeps the given stack object itself, so later edits to it show in the slot; CraftBukkit
     * stores a copy.
     */
    public void setItem(int index, ItemStack item) { items[index] = item; }
}
