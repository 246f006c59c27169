/*
 * Base class for packet-driven checks. Constructing any subclass adds an anonymous listener to the
 * TinyProtocol singleton. That listener matches each incoming or outgoing packet to a PacketType
 * by class simple name and passes it to onPacket when the subclass lists that type. A check keeps
 * its per-player state in the player's cheatValues map, keyed by the checker instance.
 */
package me.melmerio.faiden.spigot.cheats.checks;

import io.netty.channel.Channel;

import java.util.List;

import me.melmerio.faiden.spigot.cheats.protocol.PacketListener;
import me.melmerio.faiden.spigot.cheats.protocol.PacketType;
import me.melmerio.faiden.spigot.cheats.protocol.TinyProtocol;
import me.melmerio.faiden.spigot.melmeRio;

import org.bukkit.entity.Player;

public abstract class CheatChecker extends PacketListener {

	public CheatChecker() {
		TinyProtocol.getInstance().addListener(new PacketListener() {

			@Override
			public Object onPacketInAsync(Player sender, Channel channel, Object packet) {
				// A null list from getListenedPacket means the check reacts to no packets, and the
				// packet passes through unchanged.
				if (getListenedPacket() == null) {
					return super.onPacketInAsync(sender, channel, packet);
				}
				// Types are matched against the packet class's simple name, ignoring case. The
				// first type that matches and is listened to is used, and the loop stops there.
				for (PacketType current : PacketType.values()) {
					if (!packet.getClass().getSimpleName().equalsIgnoreCase(current.getName())) {
						continue;
					}
					if (!getListenedPacket().contains(current)) {
						continue;
					}
					// Exceptions from onPacket are printed and swallowed, so the packet still goes
					// on through super.
					try {
						onPacket(sender, packet, current);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				}
				return super.onPacketInAsync(sender, channel, packet);
			}

			@Override
			public Object onPacketOutAsync(Player receiver, Channel channel, Object packet) {
				if (getListenedPacket() == null) {
					return super.onPacketOutAsync(receiver, channel, packet);
				}
				for (PacketType current : PacketType.values()) {
					if (!packet.getClass().getSimpleName().equalsIgnoreCase(current.getName())) {
						continue;
					}
					if (!getListenedPacket().contains(current)) {
						continue;
					}
					try {
						onPacket(receiver, packet, current);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				}
				return super.onPacketOutAsync(receiver, channel, packet);
			}

		});
	}

	/**
	 * The key is this instance, so two instances of the same checker class keep separate values.
	 */
	public Object getCheatValue(Player player) {
		return melmeRio.get(player).cheatValues.get(this);
	}

	/**
	 * Returns the previously stored value, or null when there was none.
	 */
	public Object setCheatValue(Player player, Object value) {
		return melmeRio.get(player).cheatValues.put(this, value);
	}

	public abstract void onPacket(Player player, Object packet, PacketType packetType) throws Exception;

	public abstract List<PacketType> getListenedPacket();

}
