// Stand-in of Minecraft 1.8.8's Entity, shaped as the plug-in's reflection expects it.
package net.minecraft.server.v1_8_R3;

public abstract class Entity {
    public static int entityCount = 1;
    private final int id = entityCount++;
    public double locX, locY, locZ;
    public float yaw, pitch;

    public Entity(World world) {
    }

    public int getId() { return id; }

    public void setLocation(double x, double y, double z, float yaw, float pitch) {
        this.locX = x;
        this.locY = y;
        this.locZ = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }
}
