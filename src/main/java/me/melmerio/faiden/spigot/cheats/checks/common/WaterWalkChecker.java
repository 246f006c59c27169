package me.melmerio.faiden.spigot.cheats.checks.common;

import java.util.Arrays;
import java.util.List;

import me.melmerio.faiden.melmeRioPlayer;
import me.melmerio.faiden.spigot.cheats.CheatType;
import me.melmerio.faiden.spigot.cheats.checks.CheatChecker;
import me.melmerio.faiden.spigot.cheats.protocol.PacketType;
import me.melmerio.faiden.spigot.melmeRio;
import me.melmerio.faiden.spigot.utils.Reflection;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;

/**
 * Sanctions a player whose packet and server both say on ground while standing over still water
 * with liquid in every block of the 3x3 below the feet.
 */
public class WaterWalkChecker extends CheatChecker {

	@Override
	public void onPacket(Player player, Object packet, PacketType packetType) throws Exception {
		melmeRioPlayer isp = melmeRio.get(player);

		if(isp.isByPass()) {
			return;
		}

		if(isp.getPlayer().getGameMode() == GameMode.SPECTATOR || isp.getPlayer().getGameMode() == GameMode.CREATIVE) {
			return;
		}

		if(isp.getPlayer().isSneaking()) {
			return;
		}

		if(isp.getPlayer().getVehicle() != null) {
			return;
		}

		if(isp.getPlayer().isFlying()) {
			return;
		}

		boolean onGround = true;
		// Field lookup differs by packet type as in the other movement checkers: superclass for
		// non-FLYING packets.
		double y = -1.0D;

		if(packetType != PacketType.FLYING) {
			y = (double) Reflection.getFieldValue(packet, packet.getClass().getSuperclass(), "y");
			onGround = (boolean) Reflection.getFieldValue(packet, packet.getClass().getSuperclass(), "f");
		}else {
			y = (double) Reflection.getFieldValue(packet, "y");
			onGround = (boolean) Reflection.getFieldValue(packet, "f");
		}

		// -1 when this checker has stored nothing yet for the player.
		double lastY = -1D;

		if(melmeRio.get(player).cheatValues.containsKey(this)) {
			lastY = (double) melmeRio.get(player).cheatValues.get(this);
		}

		if(isp.getLocation() == null) {
			return;
		}

		// Stored before the ground check, so the last y is updated even when the method returns
		// early.
		melmeRio.get(player).cheatValues.put(this, y);

		if (!isp.isOnGround()) {
			return;
		}

		// A lily pad at the feet exempts the player; so does any non-liquid block under and around the feet.
		if(onGround && player.isOnGround() && isp.getLocation().getBlock().getType() != Material.WATER_LILY && isp.getLocation().getBlock().getRelative(BlockFace.DOWN).getType() == Material.STATIONARY_WATER && !canBypassBlock(isp.getLocation()) ) {
			isp.sanction(CheatType.WATERWALK, "WaterWalk");
		}

		if(onGround && lastY == y) {
			return;
		}

	}

	// true if any block of the 3x3 below the feet is not a liquid
	private boolean canBypassBlock(Location l) {
		for(int i = -1; i < 2; i ++) {
			int dx = i;
			int dy = -1;
			int dz = -1;
			while(dz < 2) {
				Block b = l.getBlock().getRelative(dx, dy, dz);
				if(!b.isLiquid()) {
					return true;
				}
				dz++;
			}
		}
		return false;
	}

	@Override
	public List<PacketType> getListenedPacket() {
		return Arrays.asList(PacketType.POSITION, PacketType.FLYING, PacketType.POSITION_LOOK);
	}

}
