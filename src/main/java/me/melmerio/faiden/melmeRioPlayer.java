/*
 * Holds one player's anti-cheat state: per-checker hit counters, a sanction count, positions, fake
 * players and a bypass window. The record keeps the player's name and looks up the live Player by
 * it on each call. A one-second timer clears the counters until melmeRio.shieldPlayers no longer
 * maps the name to this record. Checks count hits with incrementValue and call sanction to alert
 * staff and, past a threshold, ban, with each step gated by config.
 */
package me.melmerio.faiden;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import me.melmerio.faiden.spigot.cheats.CheatType;
import me.melmerio.faiden.spigot.cheats.checks.CheatChecker;
import me.melmerio.faiden.spigot.melmeRio;
import me.melmerio.faiden.spigot.utils.FakePlayer;
import me.melmerio.faiden.spigot.utils.Reflection;
import me.melmerio.faiden.spigot.utils.Sanction;
import me.melmerio.faiden.spigot.utils.magic.MagicConfiguration;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.util.Vector;

public final class melmeRioPlayer {

	// --------------------------------------------- //
	//                  VARIABLES                    //
	// --------------------------------------------- //
	
	protected String name;
	protected int cheatLevel;
	protected Location lastLocation;
	private BukkitTask task;
	/**
	 * -1 means no timed bypass and -2 a permanent one; any other value is a length in milliseconds
	 * counted from bypassStart.
	 */
	private long bypassLength = -1L;
	private long bypassStart = -1L;
	private Location location;
	public CopyOnWriteArrayList<FakePlayer> fakePlayers = new CopyOnWriteArrayList<>();
	public ConcurrentHashMap<CheatChecker, Object> cheatValues = new ConcurrentHashMap<>();
	/**
	 * Counts sanction calls for the life of the record and is compared with
	 * MagicConfiguration.ALERTSFORBAN.
	 */
	public int alertOnIt;
	
	public melmeRioPlayer(Player player) {
		this.name = player.getName();
		alertOnIt = 0;
		setLastLocation(player.getLocation());
		// Every 20 ticks, after a first 20-tick delay, this clears all cheat counters, so
		// incrementValue counts only within that window. It stops once this is no longer the
		// player's record, after a kick or a new record under the name.
		task = new BukkitRunnable() {
			public void run() {
				if (melmeRio.shieldPlayers.get(name) != melmeRioPlayer.this) {
					task.cancel();
					return;
				}
				clearStats();
			}
		}.runTaskTimer(melmeRio.getPlugin(), 20L, 20L);
	}
	
	public Location getLastLocation() {
		return lastLocation;
	}
	
	public Location getLocation() {
		return lastLocation;
	}
	
	/**
	 * Shifts the previous location into lastLocation before storing the new one, in the live
	 * player's current world.
	 */
	public void setLocation(double x, double y, double z) {
		lastLocation = location;
	    location = new Location(getPlayer().getWorld(), x, y, z);
	}
	
	public Player getPlayer() {
		return Bukkit.getPlayer(name);
	}
	
	public boolean isByPass() {
		if (bypassLength == -2L) {
			return true;
		}
		// A timed bypass holds for bypassLength ms after bypassStart. For example, 5000 set at
		// t=1000 holds until t=6000. Without one, the list and permission rules below still apply.
		if ((bypassStart != -1L) && (bypassLength != -1L) && (System.currentTimeMillis() - bypassStart < bypassLength)) {
			return true;
		}
		if ((melmeRio.byPasser.contains(getPlayer())) || (getPlayer().hasPermission("melmerio.*")) || (melmeRio.getPlugin().opPlayerCanBeBan() && getPlayer().isOp())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Adds to the current length and restarts the clock: 3000 at t=0 then 2000 at t=1000 give 5000
	 * ms from t=1000, ending at t=6000.
	 */
	public void addBypass(long length) {
		if (bypassLength != -1L) {
			bypassLength += length;
		} else {
			bypassLength = length;
		}
		bypassStart = System.currentTimeMillis();
	}

	public void setBypass(long length) {
		bypassLength = length;
		bypassStart = System.currentTimeMillis();
	}
	
	public Integer getPing() {
		try {
			return Reflection.ping(getPlayer());
		} catch (Exception e) {
			melmeRio.log("§c[MELMERIO-ERROR] Probleme avec le PING.");
		}
		return null;
	}
	
	public Location getBlockBehindPlayer(Player player) {
		Vector inverseDirectionVec = player.getLocation().getDirection().normalize().multiply(-1);
	    return player.getLocation().add(inverseDirectionVec);
	}
	
	public void setLastLocation(Location lastLocation) {
		this.lastLocation = lastLocation;
	}
	
	public void clearStats() {
		cheatValues.clear();
	}
	
	/**
	 * Starts a missing counter at 0, so the first call returns 1 and the third call within one
	 * timer window returns 3.
	 */
	public int incrementValue(CheatChecker checker) {
		if (!cheatValues.containsKey(checker)) {
			cheatValues.put(checker, 0);
		}
		int i = (Integer) cheatValues.get(checker) + 1;
		cheatValues.put(checker, i);
	    return i;
	}
	
	/**
	 * Returns false only when the player is flying with air one block below; a player who is not
	 * flying always counts as on ground.
	 */
	@SuppressWarnings("deprecation")
	public boolean isOnGround() {
	    if (getPlayer().isFlying()) {
	    	if (getPlayer().getLocation().subtract(0,1,0).getBlock().getType() == Material.AIR) {
	    		return false;
	    	}
	    }
	    return true;
	}
	
	public void sanction(CheatType type, String cheatName) {
		// Counted before any config check, so sanctions with alerts or bans switched off still add
		// toward the ban threshold.
		alertOnIt++;
		Player player = getPlayer();
		if (melmeRio.getPlugin().allowAlerts()) {
			// A per-cheat AllowAlerts of false returns here and so also skips the ban step below.
			if (melmeRio.getPlugin().getConfig().getString("CheatsConfiguring." + cheatName + ".AllowAlerts").equalsIgnoreCase("false")) {
				return;
			}
			new Sanction(player, type).alertPlayer();
		}
		if (melmeRio.getPlugin().allowBan() && (alertOnIt >= MagicConfiguration.ALERTSFORBAN)) {
			if (melmeRio.getPlugin().getConfig().getString("CheatsConfiguring." + cheatName + ".AllowBan").equalsIgnoreCase("false")) {
				return;
			}
			new Sanction(player, type).banPlayer();
		}
	}
}
