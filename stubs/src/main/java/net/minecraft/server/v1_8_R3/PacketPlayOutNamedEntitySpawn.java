// Stand-in of Minecraft 1.8.8's PacketPlayOutNamedEntitySpawn, shaped as the plug-in's reflection expects it.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutNamedEntitySpawn implements Packet {
    final int a;
    final String name;
    final double x, y, z;

    public PacketPlayOutNamedEntitySpawn(EntityHuman entity) {
        this.a = entity.getId();
        this.name = entity.getProfile().getName();
        this.x = entity.locX;
        this.y = entity.locY;
        this.z = entity.locZ;
    }
}
