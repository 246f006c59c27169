// Stand-in of Minecraft 1.8.8's World, shaped as the plug-in's reflection expects it.
package net.minecraft.server.v1_8_R3;

public abstract class World {
}
