/*
 * Tracks rising while airborne through a PlayerInfo per UUID. Ground contact permits rising, and
 * the first move that does not rise after that revokes it. A rise while revoked, outside water or
 * lava, bumps a counter. A timer every 20 ticks sanctions counters above 10 and then decays them
 * by one. Velocity received within VELOCITY_TIME ms pauses checking. The constructor registers the
 * listener and starts the timer.
 */
package me.melmerio.faiden.spigot.cheats.checks.common;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.UUID;

import me.melmerio.faiden.spigot.cheats.CheatType;
import me.melmerio.faiden.spigot.melmeRio;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerVelocityEvent;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

@SuppressWarnings("deprecation")
public class FlyHackChecker implements Listener {

	/**
	 * Entries are added on the first tracked move or velocity event for a UUID, and this code
	 * never removes them.
	 */
	private Map<UUID, PlayerInfo> infos = Maps.newHashMap();

	public FlyHackChecker() {
		Bukkit.getPluginManager().registerEvents(this, melmeRio.getPlugin());
		new BukkitRunnable() {

			@Override
			public void run() {
				// Runs every 20 ticks, starting after 20. Example: a counter of 12 triggers a
				// sanction and is reset to 0, while a counter of 7 just drops to 6.
				for (PlayerInfo info : infos.values()) {
					if (info.wentUpWithoutGroundLvl > 10) {
						melmeRio.get(info.getPlayer()).sanction(CheatType.FLY, "Flight");
						info.canGoUpward = true;
						info.wentUpWithoutGroundLvl = 0;
					}
					// flyLvl is only decremented here and is never raised in this class.
					if (info.flyLvl > 0)
						info.flyLvl--;
					if (info.wentUpWithoutGroundLvl > 0)
						info.wentUpWithoutGroundLvl--;
				}
			}

		}.runTaskTimer(melmeRio.getPlugin(), 20, 20);
	}

	public static final long VELOCITY_TIME = 1000;

	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		// Players in vehicles, allowed to fly, flying or with jump boost are skipped before any
		// state is created or changed.
		if (e.getPlayer().isInsideVehicle()) {
			return;
		}
		if (e.getPlayer().getAllowFlight()) {
			return;
		}
		if (e.getPlayer().isFlying()) {
			return;
		}
		if (e.getPlayer().hasPotionEffect(PotionEffectType.JUMP)) {
			return;
		}

		if (!infos.containsKey(e.getPlayer().getUniqueId())) {
			infos.put(e.getPlayer().getUniqueId(), new PlayerInfo(e.getPlayer()));
		}

		PlayerInfo i = infos.get(e.getPlayer().getUniqueId());

		// Not checked within the grace time of the last velocity received
		if (i.velocityInfo != null && i.velocityInfo.getTime() + VELOCITY_TIME > System.currentTimeMillis()) {
			return;
		}

		// Ground contact restores permission to rise within this same event, so a rise reported
		// while on ground is not counted.
		if (e.getPlayer().isOnGround()) {
			i.canGoUpward = true;
		}

		// Rising when not allowed, outside water or lava, flowing or still, raises the counter. It
		// has to stay above 10 when the timer runs to be sanctioned.
		if (e.getTo().getY() > e.getFrom().getY()) {
			if (!i.canGoUpward && !e.getPlayer().getLocation().getBlock().getType().equals(Material.WATER)
					&& !e.getPlayer().getLocation().getBlock().getType().equals(Material.STATIONARY_WATER)
					&& !e.getPlayer().getLocation().getBlock().getType().equals(Material.LAVA)
					&& !e.getPlayer().getLocation().getBlock().getType().equals(Material.STATIONARY_LAVA)) {
				i.wentUpWithoutGroundLvl++;
				return;
			}
		} else if (e.getTo().getY() <= e.getFrom().getY()) {

			// The first move that does not rise after permission was granted revokes it. Example:
			// a player jumps from the ground (allowed) and starts falling (revoked). Every rising
			// move after that, until they touch ground again, adds one to the counter.
			if (i.canGoUpward) {
				System.out.println("desnceidng");
				i.canGoUpward = false;
				return;
			}
		}
	}

	@EventHandler
	public void onVelocity(PlayerVelocityEvent e) {
		if (!this.infos.containsKey(e.getPlayer().getUniqueId())) {
			infos.put(e.getPlayer().getUniqueId(), new PlayerInfo(e.getPlayer()));
		}
		// Each velocity event replaces the stored one, which restarts the grace period.
		this.infos.get(e.getPlayer().getUniqueId()).velocityInfo = new VelocityInfo(e.getVelocity());
	}

	public static class VelocityInfo {

		private long time = System.currentTimeMillis();
		private Vector dir;

		public VelocityInfo(Vector vector) {
			this.time = System.currentTimeMillis();
			this.dir = vector;
		}

		public Vector getDirection() {
			return this.dir;
		}

		public long getTime() {
			return this.time;
		}

	}

	public class PlayerInfo {

		private UUID id;
		public VelocityInfo velocityInfo;
		public double lastY;
		public boolean canGoUpward = false;
		public int flyLvl = 0;
		public int wentUpWithoutGroundLvl = 0;

		public PlayerInfo(Player p) {
			this.id = p.getUniqueId();
			this.lastY = p.getLocation().getY();
		}

		public UUID getId() {
			return this.id;
		}

		/**
		 * Returns null while the player is offline.
		 */
		public Player getPlayer() {
			return Bukkit.getPlayer(this.id);
		}

	}

}
