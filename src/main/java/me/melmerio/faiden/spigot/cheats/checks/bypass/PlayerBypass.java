/*
 * A checker that listens to no packets and does nothing with them. Creating it only installs an
 * idle listener, because a null packet list makes the base class forward every packet untouched.
 */
package me.melmerio.faiden.spigot.cheats.checks.bypass;

import java.util.List;

import me.melmerio.faiden.spigot.cheats.checks.CheatChecker;
import me.melmerio.faiden.spigot.cheats.protocol.PacketType;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class PlayerBypass extends CheatChecker implements Listener {

	@Override
	public void onPacket(Player player, Object packet, PacketType packetType) throws Exception {
	}

	@Override
	public List<PacketType> getListenedPacket() {
		return null;
	}

}
