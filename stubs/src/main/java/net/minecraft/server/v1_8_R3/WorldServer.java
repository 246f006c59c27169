// Stand-in of Minecraft 1.8.8's WorldServer, shaped as the plug-in's reflection expects it.
package net.minecraft.server.v1_8_R3;

public class WorldServer extends World {
}
