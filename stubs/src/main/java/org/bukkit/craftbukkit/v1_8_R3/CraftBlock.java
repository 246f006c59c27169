// Stand-in of CraftBukkit 1.8.8's block: a position in the stand-in world.
package org.bukkit.craftbukkit.v1_8_R3;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

public class CraftBlock implements Block {
    private final CraftWorld world;
    private final int x, y, z;

    /**
     * Built from a world and coordinates, unlike CraftBukkit's block, which is built from a chunk
     * and keeps that chunk.
     */
    CraftBlock(CraftWorld world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() { return world.getType(x, y, z); }

    public Block getRelative(BlockFace face) { return getRelative(face.getModX(), face.getModY(), face.getModZ()); }

    public Block getRelative(int modX, int modY, int modZ) { return new CraftBlock(world, x + modX, y + modY, z + modZ); }

    public Location getLocation() { return new Location(world, x, y, z); }

    public boolean isLiquid() {
        Material type = getType();
        return type == Material.WATER || type == Material.STATIONARY_WATER || type == Material.LAVA || type == Material.STATIONARY_LAVA;
    }

    public String toString() { return "CraftBlock{x=" + x + ",y=" + y + ",z=" + z + ",type=" + getType() + "}"; }
}
