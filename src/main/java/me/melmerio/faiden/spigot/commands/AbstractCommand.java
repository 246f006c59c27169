/*
 * Base for commands: subclasses set cmd to their word and implement handle and helpInfo; register
 * does nothing here.
 */
package me.melmerio.faiden.spigot.commands;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public abstract class AbstractCommand {
    
	public String cmd;

	public abstract void handle(CommandSender sender, List<String> args);

	public abstract void helpInfo(Player p);

	public void register(AbstractCommand command) {
		
	}

}
