/*
 * Carries out the actions against a player flagged for a CheatType. banPlayer logs and broadcasts
 * a configured message, plays a lightning effect at the player and runs a configured ban command
 * from the console. reportPlayer and alertPlayer message online players who hold the matching
 * permission. The constructor resolves the melmeRioPlayer once through melmeRio.get, and each
 * action reads its template from the config at call time. Players in melmeRio.byPasser are skipped
 * by report and alert but not by ban.
 */
package me.melmerio.faiden.spigot.utils;

import me.melmerio.faiden.melmeRioPlayer;
import me.melmerio.faiden.spigot.cheats.CheatType;
import me.melmerio.faiden.spigot.melmeRio;
import me.melmerio.faiden.spigot.utils.magic.MagicConfiguration;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Sanction {

    public Player player;
    public melmeRioPlayer melmeRioPlayer;
    public CheatType cheatType;

    public Sanction(Player player, CheatType cheatType) {
        this.player = player;
        this.melmeRioPlayer = melmeRio.get(player);
        this.cheatType = cheatType;
        // The early return still leaves all fields set. The action methods need a non-null
        // melmeRioPlayer, since they dereference it.
        if(melmeRioPlayer == null) {
            return;
        }
    }

    public void banPlayer() {
        // Example: with BanMessage "&c%player% cheated: %cheatreason%", &c becomes §c and the
        // player's name and cheatType.getReason() are substituted.
        String message = melmeRio.getPlugin().getConfig().getString("BanMessage").replace('&', '§').replace("%prefix%", MagicConfiguration.PREFIX).replace("%player%", melmeRioPlayer.getPlayer().getName()).replace("%cheatreason%", cheatType.getReason());
        melmeRio.log(message);
        Bukkit.broadcastMessage(message);
        // strikeLightningEffect shows lightning without dealing damage.
        melmeRioPlayer.getPlayer().getWorld().strikeLightningEffect(melmeRioPlayer.getPlayer().getLocation());
        // This template gets no '&' conversion and takes %reason% rather than %cheatreason%.
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), melmeRio.getPlugin().getConfig().getString("BanCommand").replace("%prefix%", MagicConfiguration.PREFIX).replace("%player%", melmeRioPlayer.getPlayer().getName()).replace("%reason%", cheatType.getReason()));
    }

    public void reportPlayer() {
        // Unlike alertPlayer, this looks the player up again through melmeRio.get instead of using
        // the stored melmeRioPlayer.
        if(melmeRio.byPasser.contains(melmeRio.get(player).getPlayer())) {
            return;
        }
        for(Player players : Bukkit.getOnlinePlayers()) {
            // Reports go to ops and to holders of melmerio.report or melmerio.*.
            if(players.isOp() || players.hasPermission("melmerio.report") || players.hasPermission("melmerio.*")) {
                players.sendMessage(melmeRio.getPlugin().getConfig().getString("ReportMessage").replace('&', '§').replace("%prefixreport%", MagicConfiguration.REPORTPREFIX).replace("%player%", melmeRioPlayer.getPlayer().getName()).replace("%cheatreason%", cheatType.getReason()));
            }
        }
    }

    public void alertPlayer() {
        if(melmeRio.byPasser.contains(melmeRioPlayer.getPlayer())) {
            return;
        }
        for(Player players : Bukkit.getOnlinePlayers()) {
            // Alerts go to ops and to holders of melmerio.alerts or melmerio.*.
            if(players.isOp() || players.hasPermission("melmerio.alerts") || players.hasPermission("melmerio.*")) {
                players.sendMessage(melmeRio.getPlugin().getConfig().getString("AlertMessage").replace('&', '§').replace("%prefixstaff%", MagicConfiguration.PREFIXSTAFF).replace("%player%", melmeRioPlayer.getPlayer().getName()).replace("%cheatreason%", cheatType.getReason()));
            }
        }
    }
}
