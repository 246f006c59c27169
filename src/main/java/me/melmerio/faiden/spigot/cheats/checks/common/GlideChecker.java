package me.melmerio.faiden.spigot.cheats.checks.common;

import java.util.List;

import me.melmerio.faiden.melmeRioPlayer;
import me.melmerio.faiden.spigot.cheats.CheatType;
import me.melmerio.faiden.spigot.cheats.checks.CheatChecker;
import me.melmerio.faiden.spigot.cheats.protocol.PacketType;
import me.melmerio.faiden.spigot.melmeRio;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * Flags a player in the air who comes down slower than a fall: a real fall passes 0.2 block per
 * move within three moves, so five slower descents in a row are a glide.
 */
public class GlideChecker extends CheatChecker implements Listener {

	@Override
	public void onPacket(Player player, Object packet, PacketType packetType) throws Exception {
	}

	@Override
	public List<PacketType> getListenedPacket() {
		return null;
	}

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		Location to = e.getTo();
		melmeRioPlayer isp = melmeRio.get(p);
		double descent = e.getFrom().getY() - to.getY();
		// Skipped moves and any move that is not a slow descent break the row.
		if (isp.isByPass() || p.getGameMode() == GameMode.CREATIVE || p.getGameMode() == GameMode.SPECTATOR
				|| p.isFlying() || p.getAllowFlight() || p.isInsideVehicle() || to.getBlock().isLiquid() || p.isOnGround()
				|| to.getBlock().getRelative(BlockFace.DOWN).getType() != Material.AIR || descent <= 0 || descent >= 0.2) {
			isp.cheatValues.remove(this);
			return;
		}
		if (isp.incrementValue(this) >= 5) {
			isp.cheatValues.remove(this);
			isp.sanction(CheatType.GLIDE, "Glide");
		}
	}

}
