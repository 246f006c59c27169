// Stand-in of Bukkit 1.8.8's ItemMeta, for running the plug-in without a Minecraft server.
package org.bukkit.inventory.meta;

import java.util.List;

public interface ItemMeta {
    boolean hasDisplayName();

    String getDisplayName();

    void setDisplayName(String name);

    void setLore(List<String> lore);
}
