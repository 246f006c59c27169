// Stand-in of Minecraft 1.8.8's PacketPlayInUseEntity, shaped as the plug-in's reflection expects it.
package net.minecraft.server.v1_8_R3;

public class PacketPlayInUseEntity implements Packet {
    private int a;

    public PacketPlayInUseEntity(int entityId) { this.a = entityId; }
}
