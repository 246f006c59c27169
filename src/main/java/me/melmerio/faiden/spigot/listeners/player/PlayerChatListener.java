package me.melmerio.faiden.spigot.listeners.player;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import me.melmerio.faiden.spigot.melmeRio;
import me.melmerio.faiden.spigot.utils.magic.MagicConfiguration;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Blocks repeated chat lines and rate-limits chat. The allowSpam and allowFlood settings switch
 * each check on or off.
 */
public class PlayerChatListener implements Listener {

    /**
     * Holds each player's last message. A new message equal to it, ignoring case, is cancelled.
     * Chat threads share it, and a player who has left is released.
     */
    public Map<Player, String> chatSpam = Collections.synchronizedMap(new WeakHashMap<>());
    /**
     * Holds players still inside their flood window. A player is added only after passing the
     * contains check, so each player appears once. Chat threads and the main thread share it.
     */
    public List<Player> chatFlood = new CopyOnWriteArrayList<>();

    /**
     * LOWEST runs this before other handlers, so they never see a spam or flood message this
     * cancels.
     */
    @EventHandler(ignoreCancelled = true, priority = EventPriority.LOWEST)
    public void onPlayerChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        if(melmeRio.getPlugin().allowSpam()) {
            // An exempt player returns here, which also skips the flood check below.
            if(player.isOp() || player.hasPermission("melmerio.*") || player.hasPermission(melmeRio.getPlugin().getConfig().getString("ChatProtection.SpamByPassPermission"))) {
                return;
            }
            if(chatSpam.containsKey(player) && event.getMessage().equalsIgnoreCase(chatSpam.get(player))) {
                player.sendMessage(melmeRio.getPlugin().getConfig().getString("ChatProtection.NoSpamMessage").replace('&', '§').replace("%spamprefix%", MagicConfiguration.SPAMPREFIX));
                event.setCancelled(true);
                return;
            }
            chatSpam.put(player, event.getMessage());
        }
        if(melmeRio.getPlugin().allowFlood()) {
            if(player.isOp() || player.hasPermission("melmerio.*") || player.hasPermission(melmeRio.getPlugin().getConfig().getString("ChatProtection.FloodByPassPermission"))) {
                return;
            }
            if(chatFlood.contains(player)) {
                player.sendMessage(melmeRio.getPlugin().getConfig().getString("ChatProtection.NoFloodMessage").replace('&', '§').replace("%floodprefix%", MagicConfiguration.FLOODPREFIX));
                event.setCancelled(true);
                return;
            }
            chatFlood.add(player);
            removeFloodLock(player);
        }
    }

    public void removeFloodLock(Player player) {
        // The delay is in ticks: TimeFlood 3 gives 60 ticks, about three seconds at 20 ticks per
        // second.
        Bukkit.getScheduler().runTaskLater(melmeRio.getPlugin(), new Runnable() {
            @Override
            public void run() {
                chatFlood.remove(player);
            }
        }, 20*melmeRio.getPlugin().getConfig().getInt("TimeFlood"));
    }
}
