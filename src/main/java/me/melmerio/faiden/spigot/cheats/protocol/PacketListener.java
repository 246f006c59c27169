package me.melmerio.faiden.spigot.cheats.protocol;

import io.netty.channel.Channel;

import org.bukkit.entity.Player;

/**
 * Each method returns the packet to pass on, or null to drop it.
 */
public class PacketListener {

	public Object onPacketInAsync(Player sender, Channel channel, Object packet) {
		return packet;
	}

	public Object onPacketOutAsync(Player receiver, Channel channel, Object packet) {
		return packet;
	}

}
