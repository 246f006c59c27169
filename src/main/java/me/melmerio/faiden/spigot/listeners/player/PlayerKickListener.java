/*
 * When a player is kicked, clears their entries from melmeRio.sp and melmeRio.shieldPlayers.
 */
package me.melmerio.faiden.spigot.listeners.player;

import me.melmerio.faiden.spigot.melmeRio;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerKickEvent;

public class PlayerKickListener implements Listener {

    /**
     * ignoreCancelled is unset, so this cleanup runs even if another listener cancels the kick.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onKick(PlayerKickEvent event) {
        Player player = event.getPlayer();
        // sp is cleared by the object melmeRio.get returns, shieldPlayers by the player's name.
        melmeRio.sp.remove(melmeRio.get(player));
        melmeRio.shieldPlayers.remove(player.getName());
    }
}
