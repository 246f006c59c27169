/*
 * Flags players as flying through two separate paths: a packet hook that rebuilds the reported
 * position by reflection and runs two movement helpers against a stored location, and a Bukkit
 * move listener that measures the from/to distance of each move. Both paths skip players marked as
 * bypassing and players in creative or spectator mode. Both report through the same sanction call
 * with CheatType.FLY. The packet path reads its previous location and ground flag from the
 * melmeRioPlayer record, and nothing in this class updates that record.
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

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class FlyChecker extends CheatChecker implements Listener {

    @Override
    public void onPacket(Player player, Object packet, PacketType type) {
        melmeRioPlayer shieldPlayer = melmeRio.get(player);
        if (shieldPlayer.isByPass()) return;
        // The baseline is the location held in the player record, not player.getLocation(), so the
        // checks compare the packet's coordinates with whatever that record last stored.
        Location oldLocation = shieldPlayer.getLocation();
        double x, y, z;

        // Every listed type except FLYING, LOOK included, has its x, y and z looked up on the
        // packet's superclass. The casts unbox the reflected values, so a missing or non-double
        // field throws here.
        if (type != PacketType.FLYING) {
            x = (double) Reflection.getFieldValue(packet, packet.getClass().getSuperclass(), "x");
            y = (double) Reflection.getFieldValue(packet, packet.getClass().getSuperclass(), "y");
            z = (double) Reflection.getFieldValue(packet, packet.getClass().getSuperclass(), "z");
        } else {
            x = (double) Reflection.getFieldValue(packet, "x");
            y = (double) Reflection.getFieldValue(packet, "y");
            z = (double) Reflection.getFieldValue(packet, "z");
        }

        // Only the coordinates are carried over. Yaw and pitch stay at zero, and neither helper
        // reads them.
        Location newLocation = new Location(player.getWorld(), x, y, z);

        if(newLocation == null || oldLocation == null) return;
        if (player.getGameMode() == GameMode.CREATIVE || player.getGameMode() == GameMode.SPECTATOR) return;
        if (player.isOnGround()) return;
        if (player.getVelocity() != null) return;
        if (shieldPlayer.isOnGround()) return;

        // The || short-circuits, so verticalMoveChecker is evaluated only when moveChecker returns
        // false. At most one sanction is issued per packet.
        if (moveChecker(player, oldLocation, newLocation) || verticalMoveChecker(player,oldLocation, newLocation))
            shieldPlayer.sanction(CheatType.FLY, "Flying");

    }

    @Override
    public List<PacketType> getListenedPacket() {
        // LOOK is listed even though it carries no position of its own.
        return Arrays.asList(PacketType.POSITION, PacketType.POSITION_LOOK, PacketType.FLYING, PacketType.LOOK);
    }


    /**
     * Returns true only for a level move (packet Y equals stored Y) with a changed position and no
     * cactus nearby, while the player is not on the ground, the block below is not air, and a
     * corner probe is solid or the block under the feet is a fence. All block probes use
     * player.getLocation(), the server's current position, not the packet coordinates. Example:
     * old (10, 65.4, 10), new (10.2, 65.4, 10), stone under the feet and at one corner, player
     * airborne, so this returns true.
     */
    private boolean moveChecker(Player player, Location oldLocation, Location newLocation) {
        // Each corner probe is offset 0.3 blocks down and 0.3 out on both X and Z. The probes are
        // taken before the early exits below.
        Block blockCollEast = player.getLocation().clone().add(0.3D, -0.3D, -0.3D).getBlock();
        Block blockCollSouth = player.getLocation().clone().add(-0.3D, -0.3D, -0.3D).getBlock();
        Block blockCollNorth = player.getLocation().clone().add(0.3D, -0.3D, 0.3D).getBlock();
        Block blockCollWest = player.getLocation().clone().add(-0.3D, -0.3D, 0.3D).getBlock();
        Block blockUnderMid = player.getLocation().getBlock().getRelative(BlockFace.DOWN);

        if (player.getVehicle() != null)
            return false;
        if (player.isFlying())
            return false;
        if (player.isSneaking())
            return false;
        if (player.getLocation().getBlock().getType() == Material.WATER || player.getLocation().getBlock().getType() == Material.STATIONARY_WATER || player.getLocation().getBlock().getType() == Material.LAVA || player.getLocation().getBlock().getType() == Material.STATIONARY_LAVA)
            return false;

        if (newLocation.getY() == oldLocation.getY()) {
            // Scans a 3x3 area at one and two blocks below the player (y = -2 and -1). Any cactus
            // cancels the check.
            for(int y = -2; y < 0; y++) {
                if (player.getLocation().clone().add(0.0D, y, 0.0D).getBlock().getType() == Material.CACTUS)
                    return false;
                if (player.getLocation().clone().add(1.0D, y, 1.0D).getBlock().getType() == Material.CACTUS)
                    return false;
                if (player.getLocation().clone().add(1.0D, y, 0.0D).getBlock().getType() == Material.CACTUS)
                    return false;
                if (player.getLocation().clone().add(1.0D, y, -1.0D).getBlock().getType() == Material.CACTUS)
                    return false;
                if (player.getLocation().clone().add(0.0D, y, 1.0D).getBlock().getType() == Material.CACTUS)
                    return false;
                if (player.getLocation().clone().add(0.0D, y, -1.0D).getBlock().getType() == Material.CACTUS)
                    return false;
                if (player.getLocation().clone().add(-1.0D, y, 1.0D).getBlock().getType() == Material.CACTUS)
                    return false;
                if (player.getLocation().clone().add(-1.0D, y, 0.0D).getBlock().getType() == Material.CACTUS)
                    return false;
                if (player.getLocation().clone().add(-1.0D, y, -1.0D).getBlock().getType() == Material.CACTUS)
                    return false;
            }
            // && binds tighter than ||, so this exits when the packet repeats the stored position
            // exactly, or when the block directly below the feet is air.
            if (newLocation.getY() == oldLocation.getY()
                    && newLocation.getX() == oldLocation.getX()
                    && newLocation.getZ() == oldLocation.getZ()
                    || player.getLocation().getBlock().getRelative(BlockFace.DOWN).getType() == Material.AIR)
                return false;
            if (!player.isOnGround()
                    && (blockCollEast.getType() != Material.AIR
                    || blockCollSouth.getType() != Material.AIR
                    || blockCollNorth.getType() != Material.AIR
                    || blockCollWest.getType() != Material.AIR
                    || blockUnderMid.getType().toString().contains("FENCE")
                    || blockUnderMid.toString().contains("WALL")
            ))
                return true;
        }

        return false;
    }

    /**
     * Flags a climb into a higher block row combined with a straight-line step of more than 0.58
     * blocks. Jump boost, vehicles, flying, sneaking and nearby cactus skip the check. Example:
     * old y 64.9, new y 65.2 gives rows 64 and 65; with a 0.6 horizontal shift the distance is
     * sqrt(0.09 + 0.36) ≈ 0.67, so it returns true.
     */
    private boolean verticalMoveChecker(Player player, Location oldLocation, Location newLocation) {
        if (player.getVehicle() != null)
            return false;
        if (player.isFlying())
            return false;
        if (player.isSneaking())
            return false;
        if (player.hasPotionEffect(PotionEffectType.JUMP))
            return false;
        if (player.getLocation().getBlock().getType() == Material.CACTUS)
            return false;

        // Unlike moveChecker, this scan also covers the player's own layer (y = 0).
        for(int y = -2; y <= 0; y++) {
            if (player.getLocation().clone().add(0.0D, y, 0.0D).getBlock().getType() == Material.CACTUS)
                return false;
            if (player.getLocation().clone().add(1.0D, y, 1.0D).getBlock().getType() == Material.CACTUS)
                return false;
            if (player.getLocation().clone().add(1.0D, y, 0.0D).getBlock().getType() == Material.CACTUS)
                return false;
            if (player.getLocation().clone().add(1.0D, y, -1.0D).getBlock().getType() == Material.CACTUS)
                return false;
            if (player.getLocation().clone().add(0.0D, y, 1.0D).getBlock().getType() == Material.CACTUS)
                return false;
            if (player.getLocation().clone().add(0.0D, y, -1.0D).getBlock().getType() == Material.CACTUS)
                return false;
            if (player.getLocation().clone().add(-1.0D, y, 1.0D).getBlock().getType() == Material.CACTUS)
                return false;
            if (player.getLocation().clone().add(-1.0D, y, 0.0D).getBlock().getType() == Material.CACTUS)
                return false;
            if (player.getLocation().clone().add(-1.0D, y, -1.0D).getBlock().getType() == Material.CACTUS)
                return false;
        }

        Vector vectNewLocation = new Vector(newLocation.getX(), newLocation.getY(), newLocation.getZ());
        Vector vectOldLocation = new Vector(oldLocation.getX(), oldLocation.getY(), oldLocation.getZ());
        // This is the full 3D Euclidean distance between the two coordinate triples. The worlds of
        // the two locations are not compared.
        double distance = vectNewLocation.distance(vectOldLocation);

        if (player.getVelocity() != null)
            return false;
        // getBlockY floors the coordinate, so a rise from 64.9 to 65.0 enters a higher row, while
        // a rise from 65.0 to 65.9 does not.
        if(newLocation.getBlockY() > oldLocation.getBlockY() && distance > 0.58D)
            return true;
        return false;
    }


    /**
     * With HIGHEST priority and ignoreCancelled, this handler runs after lower-priority listeners
     * and is skipped if one of them cancelled the move.
     */
    @EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
    public void onPlayerUseFlyHack(PlayerMoveEvent e) {
        try {
            Player p = e.getPlayer();
            Location from = e.getFrom();
            Location to = e.getTo();

            melmeRioPlayer shieldPlayer = melmeRio.get(p);
            // The distance is computed before the bypass check, so an exception here is caught
            // below even for bypassing players.
            double distance = to.toVector().distance(from.toVector());

            if(melmeRio.get(p).isByPass()) return;
            if (p.getLocation().getBlock().getRelative(BlockFace.DOWN).getType().equals(Material.SPONGE)) return;
            if (p.getGameMode().equals(GameMode.CREATIVE) || p.getGameMode().equals(GameMode.SPECTATOR))
                return;
            if (p.getEntityId() == 100) return;
            if (p.getVehicle() != null) return;
            if (p.isFlying()) return;
            if (p.isOnGround()) return;

            // Flags an airborne move of more than 1.25 blocks in one event while no fall distance
            // has built up and the block above the feet is air. Example: a move from (0, 70, 0) to
            // (1, 70.8, 0) covers sqrt(1 + 0.64) ≈ 1.28 blocks, so with fall distance 0 it is
            // sanctioned.
            if (p.getFallDistance() == 0.0 && p.getLocation().getBlock().getRelative(BlockFace.UP).getType().equals(Material.AIR) && distance > 1.25){
                shieldPlayer.sanction(CheatType.FLY, "Flying");
            }

        } catch (Exception err){
            // Any exception in the handler, including one from the lookup or the sanction, becomes
            // this single message. The exception itself is not logged.
            melmeRio.log("§4[LOG IMPORTANT] Error with Fly.");
        }
    }
}
