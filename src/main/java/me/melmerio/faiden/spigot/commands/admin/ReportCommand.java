/*
 * Handles /report with a player name: it checks the argument count and the target, then opens
 * ReportMenu for the sender with the target's name and sends the StartReport message from the
 * config. Reporting yourself, or a target that cannot be reported, gets the CantReport message
 * instead. Every message turns & into section signs and fills its placeholders.
 */
package me.melmerio.faiden.spigot.commands.admin;

import java.util.List;

import me.melmerio.faiden.spigot.commands.AbstractCommand;
import me.melmerio.faiden.spigot.gui.report.ReportMenu;
import me.melmerio.faiden.spigot.melmeRio;
import me.melmerio.faiden.spigot.utils.magic.MagicConfiguration;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ReportCommand extends AbstractCommand{

	public ReportCommand() {
		register(this);
		this.cmd = "report";
	}

	@Override
	    public void handle(final CommandSender sender, final List<String> args) {
		Player p = (Player) sender;
		// Any count other than one name, including none, shows the help text instead.
		if (args.size() != 1) {
            helpInfo(p);
            return;
        }
		
		// Bukkit matches the name against online players and gives null when none matches.
		Player target = Bukkit.getPlayer(args.get(0));
		
		if(p == target){
			p.sendMessage(melmeRio.getPlugin().getConfig().getString("Report.CantReport").replace('&', '§').replace("%prefixreport%", MagicConfiguration.REPORTPREFIX));
			return;
		}

		// Offline players, ops and holders of melmerio.bypass cannot be reported.
		if (target == null || !target.isOnline() || target.isOp() || target.hasPermission("melmerio.bypass")) {
            p.sendMessage(melmeRio.getPlugin().getConfig().getString("Report.CantReport").replace('&', '§').replace("%prefixreport%", MagicConfiguration.REPORTPREFIX));
        }else{
            // The menu constructor opens the menu itself, so nothing more is done with the
            // instance.
            new ReportMenu(p, target.getName());
            p.sendMessage(melmeRio.getPlugin().getConfig().getString("Report.StartReport").replace('&', '§').replace("%prefixreport%", MagicConfiguration.REPORTPREFIX).replace("%playerreport%", target.getName()));
	}
}

	@Override
	public void helpInfo(Player p) {
		p.sendMessage(melmeRio.getPlugin().getConfig().getString("Report.CommandHelp").replace('&', '§'));
	}

}
