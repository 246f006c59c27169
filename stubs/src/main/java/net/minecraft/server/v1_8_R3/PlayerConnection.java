// Stand-in of Minecraft 1.8.8's PlayerConnection, shaped as the plug-in's reflection expects it.
package net.minecraft.server.v1_8_R3;

import io.netty.channel.embedded.EmbeddedChannel;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftPlayer;

public class PlayerConnection {
    public NetworkManager networkManager;
    private final CraftPlayer player;

    public PlayerConnection(NetworkManager networkManager, CraftPlayer player) {
        this.networkManager = networkManager;
        this.player = player;
        networkManager.connection = this;
    }

    // Applies an incoming packet as the server would. A use-entity packet changes nothing in the stand-in.
    void handle(Packet packet) {
        if (packet instanceof PacketPlayInFlying) {
            PacketPlayInFlying flying = (PacketPlayInFlying) packet;
            Location at = player.getLocation();
            player.move(flying.hasPos ? flying.x : at.getX(), flying.hasPos ? flying.y : at.getY(), flying.hasPos ? flying.z : at.getZ(), flying.f);
        }
    }

    // Sends a packet out through the pipeline and prints what a person would see of it.
    public void sendPacket(Packet packet) {
        EmbeddedChannel channel = (EmbeddedChannel) networkManager.channel;
        channel.writeAndFlush(packet);
        for (Object sent = channel.readOutbound(); sent != null; sent = channel.readOutbound()) {
            if (sent instanceof PacketPlayOutNamedEntitySpawn) {
                PacketPlayOutNamedEntitySpawn spawn = (PacketPlayOutNamedEntitySpawn) sent;
                player.getServer().print("[" + player.getName() + " sees] NPC " + spawn.name + " spawned, entity " + spawn.a + ", at " + spawn.x + " " + spawn.y + " " + spawn.z);
            } else if (sent instanceof PacketPlayOutEntityDestroy) {
                for (int id : ((PacketPlayOutEntityDestroy) sent).a) player.getServer().print("[" + player.getName() + " sees] entity " + id + " destroyed");
            }
        }
    }
}
