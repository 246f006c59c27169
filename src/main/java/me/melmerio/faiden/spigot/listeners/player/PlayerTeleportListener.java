/*
 * Puts the player in melmeRio.byPasser whenever they teleport, so Sanction skips their reports and
 * alerts for a short window after the move.
 */
package me.melmerio.faiden.spigot.listeners.player;

import me.melmerio.faiden.spigot.melmeRio;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerTeleportEvent;

public class PlayerTeleportListener implements Listener {

    /**
     * ignoreCancelled is unset, so even a cancelled teleport opens the window.
     */
    @EventHandler
    public void onPlayerTeleport(PlayerTeleportEvent event) {
        Player player = event.getPlayer();
        melmeRio.byPasser.add(player);
        // 80 ticks is four seconds at the standard 20 ticks per second.
        Bukkit.getScheduler().runTaskLater(melmeRio.getPlugin(),  new Runnable() {
            @Override
            public void run() {
                melmeRio.byPasser.remove(player);
            }
        }, 80L);
    }
}
