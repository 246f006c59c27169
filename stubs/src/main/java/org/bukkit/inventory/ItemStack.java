// Stand-in of Bukkit 1.8.8's ItemStack, for running the plug-in without a Minecraft server.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftMetaItem;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Drops the amount argument, which Bukkit's ItemStack keeps and returns via getAmount.
 */
public class ItemStack {
    private final Material type;
    private final short durability;
    private ItemMeta meta;

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.durability = damage;
    }

    public Material getType() { return type; }
    public short getDurability() { return durability; }

    public ItemMeta getItemMeta() {
        return new CraftMetaItem(meta);
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta == null ? null : new CraftMetaItem(itemMeta);
        return true;
    }
}
