/*
 * Flags bows fired at full force less than half a second apart. Each full-force shot is timed
 * against the previous one stored in lastBow. Shots below full force are ignored and leave the
 * stored time as it is.
 */
package me.melmerio.faiden.spigot.cheats.checks.common;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import me.melmerio.faiden.spigot.cheats.CheatType;
import me.melmerio.faiden.spigot.cheats.checks.CheatChecker;
import me.melmerio.faiden.spigot.cheats.protocol.PacketType;
import me.melmerio.faiden.spigot.melmeRio;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityShootBowEvent;

public class FastBowChecker extends CheatChecker implements Listener {

	/**
	 * Holds the time of the last full-force shot per player. A value of 0 marks a player who has
	 * not been timed yet. A player who has left is released.
	 */
	private Map<Player, Long> lastBow = new WeakHashMap<>();

	@Override
	public void onPacket(Player player, Object packet, PacketType packetType) throws Exception {
	}

	@Override
	public List<PacketType> getListenedPacket() {
		return null;
	}

	@EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
	public void onShootWithFastBowHack(EntityShootBowEvent event) {
		if (!(event.getEntity() instanceof Player)) {
			return;
		}
		Player player = (Player) event.getEntity();
		// The player's first full-force shot only starts the clock and is never sanctioned.
		if (!this.lastBow.containsKey(player)) {
			this.lastBow.put(player, 0L);
		}
		if (event.getForce() != 1.0) {
			return;
		}
		if (this.lastBow.get(player) == 0L) {
			this.lastBow.put(player, System.currentTimeMillis());
			return;
		}
		// Bypassing players return before the timestamp update, so their stored time stays at
		// their last checked shot.
		if (melmeRio.get(player).isByPass()) {
			return;
		}
		// Example: full-force shots at 1000 ms and 1400 ms are 400 ms apart, under 500, so the
		// second shot is sanctioned. The stored time advances to 1400 either way.
		if (System.currentTimeMillis() - this.lastBow.get(player) < 500L) {
			melmeRio.get(player).sanction(CheatType.FASTBOW, "FastBow");
		}
		this.lastBow.put(player, System.currentTimeMillis());
	}

}
