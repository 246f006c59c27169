/*
 * Flags a player who reports standing on the ground while neither rising nor already falling. A
 * player more than three blocks above the topmost non-air block of their column is sanctioned at
 * once. Otherwise a counter kept by the player object for this checker is raised, and a sanction
 * follows from 30 on. The Bukkit teleport listener adds a bypass to the same player object whose
 * isByPass state ends onPacket early.
 */
package me.melmerio.faiden.spigot.cheats.checks.common;

import java.util.Arrays;
import java.util.List;

import me.melmerio.faiden.melmeRioPlayer;
import me.melmerio.faiden.spigot.cheats.CheatType;
import me.melmerio.faiden.spigot.cheats.checks.CheatChecker;
import me.melmerio.faiden.spigot.cheats.protocol.PacketType;
import me.melmerio.faiden.spigot.melmeRio;
import me.melmerio.faiden.spigot.utils.Reflection;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerTeleportEvent;

public class NoFallChecker extends CheatChecker implements Listener {

	@Override
	public void onPacket(Player player, Object packet, PacketType packetType) throws Exception {
		
		melmeRioPlayer isp = melmeRio.get(player);
		
		if(isp.isByPass()) {
			return;
		}
		
		if(isp.getLocation() == null) {
			return;
		}
		
		double y;
		
		if(packetType != PacketType.FLYING) {
			// Position-bearing packets other than FLYING have their y looked up on the packet's
			// superclass, while a FLYING packet is read directly.
			y = (double) Reflection.getFieldValue(packet, packet.getClass().getSuperclass(),"y");
		}else {
			y = (double) Reflection.getFieldValue(packet,"y");
		}
		
		if(y == 0D) {
			return;
		}
		
		// A new y above the stored location means the player is moving up, so this case is not
		// judged.
		if(isp.getLocation().getY() < y) {
			return;
		}
		
		if(isp.getPlayer().getFallDistance() != 0) {
			return;
		}
		
		if(!player.isOnGround()) {
			return;
		}
		
        if (!isp.isOnGround()) {
            return;
        }

        // The stored location is compared against the topmost non-air block of the column. For
        // example, standing at y 70 over a top block at 64 gives 70 - 1 - 64 = 5, which is over 3,
        // so the sanction is immediate.
        if (isp.getLocation().getY() - 1 - getHighestBlock(isp.getLocation()) > 3) {
        	isp.sanction(CheatType.NOFALL, "NoFall");
			return;
		}
		
		int i = isp.incrementValue(this);
		
		if(i >= 30) {
			isp.sanction(CheatType.NOFALL, "NoFall");
		}
        
	}

	@Override
	public List<PacketType> getListenedPacket() {
		return Arrays.asList(PacketType.FLYING, PacketType.POSITION, PacketType.LOOK, PacketType.POSITION_LOOK);
	}
	
	/**
	 * LOWEST runs before other priorities, and ignoreCancelled false means the handler still fires
	 * for teleports another plugin cancelled.
	 */
	@EventHandler(priority = EventPriority.LOWEST, ignoreCancelled = false)
	public void onPlayerTp(PlayerTeleportEvent e) {
		melmeRioPlayer isp = melmeRio.get(e.getPlayer());
		isp.addBypass(20_000L);
	}

    /**
     * Scans down from y 255 and stops at the first non-air block. With the first solid block at
     * 64, index drops 191 times to 64. A column that is all air down to y 1 returns 0.
     */
    private int getHighestBlock(Location current) {
        int index = 255;
        for (int y = 255; y > 0; y--) {
            Location loc = new Location(current.getWorld(), current.getX(), y, current.getZ());
            if (loc.getBlock().getType() != Material.AIR)
                break;
            index--;
        }
        return index;
    }
	
}
