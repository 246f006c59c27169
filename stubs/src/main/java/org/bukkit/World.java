// Stand-in of Bukkit 1.8.8's World, for running the plug-in without a Minecraft server.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.entity.LightningStrike;

public interface World {
    Block getBlockAt(int x, int y, int z);

    LightningStrike strikeLightningEffect(Location location);
}
