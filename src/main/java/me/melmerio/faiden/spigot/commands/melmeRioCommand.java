/*
 * Handles /melmerio, whose only subcommand, reload or rl, disables and re-enables the plugin
 * through the plugin manager and then kicks every online player. The permission check runs first,
 * then the check for exactly one argument. Anything else prints the help lines.
 */
package me.melmerio.faiden.spigot.commands;

import java.util.List;

import me.melmerio.faiden.spigot.melmeRio;
import me.melmerio.faiden.spigot.utils.magic.MagicConfiguration;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class melmeRioCommand extends AbstractCommand{

	public melmeRioCommand(){
		register(this);
		this.cmd = "melmerio";
		
	}

	@Override
	public void handle(final CommandSender sender, final List<String> args) {
		Player p = (Player) sender;
		// Ops, holders of melmerio.* and holders of the permission named by CommandPermission in
		// the config may use this command.
		if(!(p.isOp() || p.hasPermission("melmerio.*") || p.hasPermission(melmeRio.getPlugin().getConfig().getString("CommandPermission")))){
			p.sendMessage(ChatColor.RED + "You do not have permission.");
			return;
		}
		
		// Extra or missing arguments fall back to the help text.
		if(args.size() != 1){
			this.helpInfo(p);
			return;
		}
		
		// The match ignores case, so RL and Reload also work.
		if(args.get(0).equalsIgnoreCase("reload") || args.get(0).equalsIgnoreCase("rl")){
			// The plugin is disabled and enabled within this one call. The confirmation goes to
			// the sender before the kick loop, and the sender is then kicked along with everyone
			// else.
			Bukkit.getPluginManager().disablePlugin(melmeRio.getPlugin());
			Bukkit.getPluginManager().enablePlugin(melmeRio.getPlugin());
			p.sendMessage(MagicConfiguration.PREFIXSTAFF + " §6§lPLUGIN RELOAD.");
			for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
				onlinePlayer.kickPlayer("§c[melmeRio] §6§lPlugin in reload...");
			}
		} else {
			this.helpInfo(p);
		}

	}

	@Override
	public void helpInfo(final Player p) {
		p.sendMessage("§e------------------------------------------------");
		p.sendMessage("§a§l/melmerio <reload|rl> §7- §b§oreload plugin.");
		p.sendMessage("§c§oMore commands later ..");
		p.sendMessage("§e------------------------------------------------");
	}

}
