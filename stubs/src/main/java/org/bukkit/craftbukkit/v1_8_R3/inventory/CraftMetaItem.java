// Stand-in of CraftBukkit 1.8.8's CraftMetaItem, the one item meta of every item, for running the plug-in without a Minecraft server.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class CraftMetaItem implements SkullMeta {
    private String displayName;
    private List<String> lore;
    private String owner;

    public CraftMetaItem(ItemMeta meta) {
        if (meta == null) return;
        CraftMetaItem from = (CraftMetaItem) meta;
        displayName = from.displayName;
        setLore(from.lore);
        owner = from.owner;
    }

    public boolean hasDisplayName() { return displayName != null && !displayName.isEmpty(); }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String name) { displayName = name; }
    public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }

    public boolean setOwner(String owner) {
        // Always true here; CraftBukkit returns false and keeps the old owner for a name of more
        // than 16 characters.
        this.owner = owner;
        return true;
    }
}
