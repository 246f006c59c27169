/*
 * Detects ignored knockback. When a player receives velocity, it records their location and, three
 * ticks later, sanctions them if they are still at exactly the same spot. It listens to no
 * packets, so its CheatChecker listener stays idle.
 */
package me.melmerio.faiden.spigot.cheats.checks.common;

import java.util.List;

import me.melmerio.faiden.spigot.cheats.CheatType;
import me.melmerio.faiden.spigot.cheats.checks.CheatChecker;
import me.melmerio.faiden.spigot.cheats.protocol.PacketType;
import me.melmerio.faiden.spigot.melmeRio;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerVelocityEvent;

public class AntiKnockBackChecker extends CheatChecker implements Listener {

	@Override
	public void onPacket(Player player, Object packet, PacketType packetType) throws Exception {
	}

	@Override
	public List<PacketType> getListenedPacket() {
		return null;
	}

	@EventHandler(ignoreCancelled = true)
	public void onPlayerVelocity(PlayerVelocityEvent e) {
		final Player p = e.getPlayer();
		final Location loc = p.getLocation();
		// The three-tick delay gives the velocity time to move the player before the comparison.
		Bukkit.getScheduler().runTaskLater(melmeRio.getPlugin(), new Runnable() {
			@Override
			public void run() {
				// Players who went offline are dropped. So are players in a vehicle, players with
				// a non-air block two above their location that could block the push, and players
				// with an empty food bar.
				if (p.isOnline() && p.isValid() && p != null) {
					if (p.getVehicle() != null) {
						return;
					}
					if (p.getLocation().add(0, 2, 0).getBlock().getType() != Material.AIR) {
						return;
					}
					if (p.getFoodLevel() == 0) {
						return;
					}
					// Only an exact match counts; any displacement, however small, passes.
					if (p.getLocation().distanceSquared(loc) == 0) {
						melmeRio.get(p).sanction(CheatType.ANTIKNOCKBACK, "AntiKnockBack");
					}
				} else {
					return;
				}
			}

		}, 3L);
	}

}
