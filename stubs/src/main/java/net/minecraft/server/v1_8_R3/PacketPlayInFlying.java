// Stand-in of Minecraft 1.8.8's PacketPlayInFlying, shaped as the plug-in's reflection expects it.
package net.minecraft.server.v1_8_R3;

public class PacketPlayInFlying implements Packet {
    protected double x, y, z;
    protected boolean f, hasPos;

    public static class PacketPlayInPosition extends PacketPlayInFlying {
        public PacketPlayInPosition(double x, double y, double z, boolean onGround) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.f = onGround;
            this.hasPos = true;
        }
    }
}
