/*
 * On join, sets up the player's plugin state through melmeRio.initPlayer and puts the player in
 * melmeRio.byPasser for a short grace window.
 */
package me.melmerio.faiden.spigot.listeners.player;

import me.melmerio.faiden.spigot.melmeRio;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener {

    @EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();

        melmeRio.initPlayer(player);
        // Sanction.reportPlayer and alertPlayer skip anyone in byPasser, so staff messages are
        // held back for 100 ticks, five seconds at the standard 20 ticks per second.
        melmeRio.byPasser.add(player);
        Bukkit.getScheduler().runTaskLater(melmeRio.getPlugin(),  new Runnable() {
            @Override
            public void run() {
                melmeRio.byPasser.remove(player);
            }
        }, 100L);
    }
}
