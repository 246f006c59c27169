/*
 * Stores each player's reported position from movement packets in their melmeRioPlayer. Players
 * flagged to bypass checks are skipped.
 */
package me.melmerio.faiden.spigot.cheats.checks.bypass;

import java.util.Arrays;
import java.util.List;

import me.melmerio.faiden.melmeRioPlayer;
import me.melmerio.faiden.spigot.cheats.checks.CheatChecker;
import me.melmerio.faiden.spigot.cheats.protocol.PacketType;
import me.melmerio.faiden.spigot.melmeRio;
import me.melmerio.faiden.spigot.utils.Reflection;

import org.bukkit.entity.Player;

public class LocationChecker extends CheatChecker {

	@Override
	public void onPacket(Player player, Object packet, PacketType packetType) throws Exception {
		melmeRioPlayer isp = melmeRio.get(player);
		if (isp.isByPass()) {
			return;
		}

		double x, y, z;
		// Position and position-look packets keep their coordinates in fields of their superclass,
		// while the plain flying packet declares them itself, so the field lookup targets a
		// different class.
		if (packetType != PacketType.FLYING) {
			x = (Double) Reflection.getFieldValue(packet, packet.getClass().getSuperclass(), "x");
			y = (Double) Reflection.getFieldValue(packet, packet.getClass().getSuperclass(), "y");
			z = (Double) Reflection.getFieldValue(packet, packet.getClass().getSuperclass(), "z");
		} else {
			x = (Double) Reflection.getFieldValue(packet, "x");
			y = (Double) Reflection.getFieldValue(packet, "y");
			z = (Double) Reflection.getFieldValue(packet, "z");
		}

		// A position of exactly 0 on all three axes is treated as empty and leaves the stored
		// location unchanged.
		if (x == 0.0 && y == 0.0 && z == 0.0) {
			return;
		}

		isp.setLocation(x, y, z);
	}

	@Override
	public List<PacketType> getListenedPacket() {
		return Arrays.asList(PacketType.POSITION, PacketType.FLYING, PacketType.POSITION_LOOK);
	}

}
