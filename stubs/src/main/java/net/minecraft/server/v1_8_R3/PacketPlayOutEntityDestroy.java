// Stand-in of Minecraft 1.8.8's PacketPlayOutEntityDestroy, shaped as the plug-in's reflection expects it.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutEntityDestroy implements Packet {
    final int[] a;

    public PacketPlayOutEntityDestroy(int... ids) { this.a = ids; }
}
