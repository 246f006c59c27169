// Stand-in of Bukkit 1.8.8's SkullMeta, for running the plug-in without a Minecraft server.
package org.bukkit.inventory.meta;

public interface SkullMeta extends ItemMeta {
    boolean setOwner(String owner);
}
