// Stand-in of CraftBukkit 1.8.8's world: flat, STONE below y 64 and AIR from 64 up, unless a block was set.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.LightningStrike;

public class CraftWorld implements World {
    private final CraftServer server;
    private final WorldServer handle = new WorldServer();
    private final Map<String, Material> blocks = new HashMap<>();

    CraftWorld(CraftServer server) { this.server = server; }

    public WorldServer getHandle() { return handle; }

    Material getType(int x, int y, int z) {
        Material type = blocks.get(x + "," + y + "," + z);
        // Any y is accepted, so heights below 0 give STONE, whereas a Minecraft 1.8 world has only
        // AIR outside heights 0 to 255.
        return type != null ? type : y < 64 ? Material.STONE : Material.AIR;
    }

    void setType(int x, int y, int z, Material type) { blocks.put(x + "," + y + "," + z, type); }

    void fill(int x1, int y1, int z1, int x2, int y2, int z2, Material type) {
        for (int x = Math.min(x1, x2); x <= Math.max(x1, x2); x++)
            for (int y = Math.min(y1, y2); y <= Math.max(y1, y2); y++)
                for (int z = Math.min(z1, z2); z <= Math.max(z1, z2); z++) setType(x, y, z, type);
    }

    public Block getBlockAt(int x, int y, int z) { return new CraftBlock(this, x, y, z); }

    public LightningStrike strikeLightningEffect(Location location) {
        server.print("[lightning] at " + location.getX() + " " + location.getY() + " " + location.getZ());
        return new LightningStrike() { };
    }
}
