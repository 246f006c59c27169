/*
 * Looks for horizontal movement that is too fast on ground-level packets, once the player-state
 * exemptions in hasSpeedHackByPass are passed. The last accepted x, y and z are kept per checker
 * in the player's cheatValues as a double[3]. The first packet only seeds that array. Later
 * packets are compared with it: a level step of 0.46 or more, or a jump of more than 4 on either
 * axis, leads to a sanction.
 */
package me.melmerio.faiden.spigot.cheats.checks.common;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.melmerio.faiden.melmeRioPlayer;
import me.melmerio.faiden.spigot.cheats.CheatType;
import me.melmerio.faiden.spigot.cheats.checks.CheatChecker;
import me.melmerio.faiden.spigot.cheats.protocol.PacketType;
import me.melmerio.faiden.spigot.melmeRio;
import me.melmerio.faiden.spigot.utils.Reflection;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class SpeedHackChecker extends CheatChecker {

	/**
	 * Keyed by player name, this holds the last horizontal distance recorded for the level-step
	 * case.
	 */
	private Map<String, Double> lastValeur = new HashMap<String, Double>();
	
	@Override
	public void onPacket(Player player, Object packet, PacketType packetType) throws Exception {
		
		if(hasSpeedHackByPass(player)) {
			return;
		}
		
		melmeRioPlayer isp = melmeRio.get(player);
		
		if(isp.isByPass()) {
			return;
		}
		
		double x;
		double y;
		double z;
		
		boolean onGround = false;
		
		if(packetType != PacketType.FLYING) {
			x = (double) Reflection.getFieldValue(packet, packet.getClass().getSuperclass(), "x");
			y = (double) Reflection.getFieldValue(packet, packet.getClass().getSuperclass(), "y");
			z = (double) Reflection.getFieldValue(packet, packet.getClass().getSuperclass(), "z");
			// The boolean field f is taken as the client's on-ground flag. It is read from the
			// same class as x, y and z.
			onGround = (boolean) Reflection.getFieldValue(packet, packet.getClass().getSuperclass(), "f");
		}else {
			x = (double) Reflection.getFieldValue(packet, "x");
			y = (double) Reflection.getFieldValue(packet, "y");
			z = (double) Reflection.getFieldValue(packet, "z");
			onGround = (boolean) Reflection.getFieldValue(packet, "f");
		}
		
		if(x == 0 && z == 0 && y == 0) {
			return;
		}
		
		
		if(!onGround) {
			return;
		}
		
		
		double[] lastValues = new double[3];
		
		if(melmeRio.get(player).cheatValues.containsKey(this)) {
			lastValues = (double[]) melmeRio.get(player).cheatValues.get(this);
		}else {
			// This sentinel marks "no position yet", so the block below stores the first position
			// and returns without judging it.
			lastValues = new double[] {-0.0, -1.0, -0.0};
		}
		
		if(lastValues[0] == -0.0 && lastValues[1] == -1.0 && lastValues[2] == -0.0) {
			lastValues[0] = x;
			lastValues[1] = y;
			lastValues[2] = z;
			
			melmeRio.get(player).cheatValues.put(this, lastValues);
			return;
		}
		
		// Y is zeroed on both vectors, so d is the horizontal distance only. From (0, 64, 0) to
		// (0.3, 64, 0.4), d is 0.5.
		Vector v = new Vector(lastValues[0], 0, lastValues[2]);
		double d = v.distance(new Vector(x, 0, z));
		
		if(!lastValeur.containsKey(player.getName())) {
			lastValeur.put(player.getName(), 0D);
		}
		
		if(lastValues[1] == y && d >= 0.46) {
			if(!isp.getPlayer().isOnGround()) {
				return;
			}
			lastValeur.put(player.getName(), d);
			if(lastValeur.get(player.getName()) < 0.46) {
				return;
			}
			if(!player.isOnGround()) {
				return;
			}
			if(!isp.isOnGround()) {
				return;
			}
			isp.sanction(CheatType.SPEEDHACK, "SpeedHack");
		}
		
		// Each flag is set when the absolute change on its axis exceeds 4. For example, x going
		// from 10 to 14.5 sets bx.
		boolean bx = lastValues[0] > x ? lastValues[0] - x > 4 : x - lastValues[0] > 4;
		boolean bz = lastValues[2] > z ? lastValues[2] - z > 4 : z - lastValues[2] > 4;
		
		// The stored position is only overwritten at the end of the method. Any return here, or
		// inside the level-step block above, keeps the older position as the baseline for the next
		// packet.
		if (!isp.isOnGround()) {
			return;
		}
		
		if(bx || bz) {
			isp.sanction(CheatType.SPEEDHACK, "SpeedHack");
		}
		
		lastValues[0] = x;
		lastValues[1] = y;
		lastValues[2] = z;
		
		melmeRio.get(player).cheatValues.put(this, lastValues);
		
	}

	@Override
	public List<PacketType> getListenedPacket() {
		return Arrays.asList(PacketType.FLYING, PacketType.POSITION, PacketType.LOOK, PacketType.POSITION_LOOK);
	}
	
	/**
	 * Returns true on the first exempting condition met. Because of the isOnGround test below,
	 * onPacket only goes on for players the server sees as grounded.
	 */
	public boolean hasSpeedHackByPass(Player player) {
		Material downM = player.getLocation().getBlock().getRelative(BlockFace.DOWN).getType();
		// This reads the block two above the feet block, so anything but air overhead exempts the
		// player.
		Material upM = player.getLocation().getBlock().getRelative(0, 2, 0).getType();
		if(downM.equals(Material.SPONGE) || downM.equals(Material.ICE) || downM.equals(Material.PACKED_ICE)) {
			return true;
		}
		if(!upM.equals(Material.AIR)) {
			return true;
		}
		if(player.getGameMode().equals(GameMode.CREATIVE)) {
			return true;
		}
		if(player.getGameMode().equals(GameMode.SPECTATOR)) {
			return true;
		}
		if(player.getEntityId() == 100) {
			return true;
		}
		if(player.getVehicle() != null) {
			return true;
		}
		if(player.getAllowFlight()) {
			return true;
		}
		if(!player.isOnGround()) {
			return true;
		}
		if(player.isSneaking()) {
			return true;
		}
		if(player.hasPotionEffect(PotionEffectType.SPEED)) {
			return true;
		}
		return false;
	}

}
