/*
 * Checks for hits on entities that appear only briefly. Every 400 ticks it spawns four fake
 * players around each online player, one on each horizontal side, and despawns that player's fake
 * players 20 ticks later. A use-entity packet aimed at a fake player despawns it and raises the
 * sender's count in cheatValues. At 3 or more, the sender is sanctioned.
 */
package me.melmerio.faiden.spigot.cheats.checks.common;

import java.util.Arrays;
import java.util.List;

import me.melmerio.faiden.melmeRioPlayer;
import me.melmerio.faiden.spigot.cheats.CheatType;
import me.melmerio.faiden.spigot.cheats.checks.CheatChecker;
import me.melmerio.faiden.spigot.cheats.protocol.PacketType;
import me.melmerio.faiden.spigot.melmeRio;
import me.melmerio.faiden.spigot.utils.FakePlayer;
import me.melmerio.faiden.spigot.utils.Reflection;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class ForceFieldChecker extends CheatChecker {

	public ForceFieldChecker() {
		new BukkitRunnable() {

			@Override
			public void run() {
				Bukkit.getScheduler().runTask(melmeRio.getPlugin(), new Runnable() {

					@Override
					public void run() {
						for (Player p : Bukkit.getOnlinePlayers()) {
							melmeRioPlayer isp = melmeRio.get(p);
							// Block offsets of -1 and +1 on x and z put the four fake players
							// west, south, east and north of the player.
							FakePlayer npc1 = new FakePlayer(p, p.getLocation().getBlock().getRelative(-1, 0, 0).getLocation());
							FakePlayer npc2 = new FakePlayer(p, p.getLocation().getBlock().getRelative(0, 0, 1).getLocation());
							FakePlayer npc3 = new FakePlayer(p, p.getLocation().getBlock().getRelative(1, 0, 0).getLocation());
							FakePlayer npc4 = new FakePlayer(p, p.getLocation().getBlock().getRelative(0, 0, -1).getLocation());
							try {
								npc1.spawn("melmerio-ff1");
								npc2.spawn("melmerio-ff2");
								npc3.spawn("melmerio-ff3");
								npc4.spawn("melmerio-ff4");
								// The four are added to the player's list only after all four
								// spawns succeed.
								isp.fakePlayers.addAll(Arrays.asList(npc1, npc2, npc3, npc4));
								// After 20 ticks, despawns every fake player in this player's
								// list and empties it.
								Bukkit.getScheduler().runTaskLater(melmeRio.getPlugin(), new Runnable() {

									@Override
									public void run() {
										for (FakePlayer fp : isp.fakePlayers) {
											try {
												fp.despawn();
												isp.fakePlayers.remove(fp);
											} catch (Exception e) {
												e.printStackTrace();
												melmeRio.log("Unable to dispawn npc for " + p.getName());
											}
										}
									}

								}, 20L);

							} catch (Exception e) {
								e.printStackTrace();
								melmeRio.log("Unable to check FF/KillAura for " + p.getName());
							}
						}
					}

				});
			}

		}.runTaskTimer(melmeRio.getPlugin(), 0, 400);
	}

	@Override
	public void onPacket(Player player, Object packet, PacketType packetType) throws Exception {
		melmeRioPlayer isp = melmeRio.get(player);

		// Field "a" of the use-entity packet is read as the target's entity id.
		int entityID = (int) Reflection.getFieldValue(packet, "a");

		// The count starts at 1, not 0. The threshold test runs before this packet's hit is
		// counted, so a hit that brings the count to 3 is only acted on at the next use-entity
		// packet.
		if (isp.cheatValues.get(this) == null) {
			isp.cheatValues.put(this, 1);
		}

		if ((int) isp.cheatValues.get(this) >= 3) {
			isp.sanction(CheatType.FORCEFIELD, "ForceField");
		}

		// Scans FakePlayer.fakePlayerList rather than the player's own fakePlayers list, so a hit
		// on any listed fake player counts.
		for (FakePlayer fp : FakePlayer.fakePlayerList) {
			if (fp.getEntityId() == entityID) {
				fp.despawn();
				isp.incrementValue(this);
				isp.fakePlayers.remove(fp);
			}
		}

	}

	@Override
	public List<PacketType> getListenedPacket() {
		// Only use-entity packets, whether sent or received, reach onPacket.
		return Arrays.asList(PacketType.USE_ENTITY);
	}

}
