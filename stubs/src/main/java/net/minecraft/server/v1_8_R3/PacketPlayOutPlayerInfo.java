// Stand-in of Minecraft 1.8.8's PacketPlayOutPlayerInfo, shaped as the plug-in's reflection expects it.
package net.minecraft.server.v1_8_R3;

import java.util.Arrays;
import java.util.List;

public class PacketPlayOutPlayerInfo implements Packet {
    private final EnumPlayerInfoAction a;
    private final List<EntityPlayer> b;

    public PacketPlayOutPlayerInfo(EnumPlayerInfoAction action, EntityPlayer... players) {
        this.a = action;
        this.b = Arrays.asList(players);
    }

    public enum EnumPlayerInfoAction {
        ADD_PLAYER, UPDATE_GAME_MODE, UPDATE_LATENCY, UPDATE_DISPLAY_NAME, REMOVE_PLAYER
    }
}
