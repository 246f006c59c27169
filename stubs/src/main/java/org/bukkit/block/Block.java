// Stand-in of Bukkit 1.8.8's Block, for running the plug-in without a Minecraft server.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public interface Block {
    Material getType();

    Block getRelative(BlockFace face);

    Block getRelative(int modX, int modY, int modZ);

    Location getLocation();

    boolean isLiquid();
}
