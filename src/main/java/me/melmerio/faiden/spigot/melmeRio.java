/*
 * Serves as the server-side plugin entry point: on enable it logs the config switches, fills the
 * command list, stores itself as the shared instance, registers listeners and the packet protocol,
 * and creates a melmeRioPlayer record for each online player. Records live in static maps keyed by
 * player name, so other classes reach them through get and initPlayer. Commands are dispatched by
 * matching the typed label against each registered AbstractCommand, and the boolean config
 * switches are read from the config on every call.
 */
package me.melmerio.faiden.spigot;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.melmerio.faiden.melmeRioPlayer;
import me.melmerio.faiden.spigot.cheats.CheatsListener;
import me.melmerio.faiden.spigot.cheats.checks.ProtocolManager;
import me.melmerio.faiden.spigot.cheats.protocol.TinyProtocol;
import me.melmerio.faiden.spigot.commands.AbstractCommand;
import me.melmerio.faiden.spigot.commands.admin.ReportCommand;
import me.melmerio.faiden.spigot.commands.melmeRioCommand;
import me.melmerio.faiden.spigot.listeners.ListenerManager;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class melmeRio extends JavaPlugin {
	
	/**
	 * Set in onEnable and returned by getPlugin; null before that.
	 */
	private static melmeRio instance;
	
	/**
	 * One record per player name; a record's own timer stops once this map no longer holds it
	 * under that name.
	 */
	public static Map<String, melmeRioPlayer> shieldPlayers = new HashMap<>();
	/**
	 * Gets each record that initPlayer creates, in creation order, alongside the map.
	 */
	public static List<melmeRioPlayer> sp = new ArrayList<>();
	/**
	 * Players listed here count as bypassing in melmeRioPlayer.isByPass.
	 */
	public static List<Player> byPasser = new ArrayList<>();
	
	/**
	 * Filled in checkPluginFunctin; each call appends again, so entries are not deduplicated.
	 */
	public static List<AbstractCommand> commands = new ArrayList<AbstractCommand>();

	@Override
	public void onEnable() {
		Bukkit.getServer().getConsoleSender().sendMessage("§d------------------------------------------");
		checkPluginFunctin();
		// Must be set before listeners, the protocol and reload run, since getPlugin returns it
		// and melmeRioPlayer schedules its timer with it.
		instance = this;
		this.saveDefaultConfig();
		new ListenerManager(this).registerListeners();
		new TinyProtocol(this);
		new ProtocolManager(this).registerProtocol();
		new CheatsListener(this).registerCheatsListeners();
		reload();
		
		log("§4VERSION PREMIUM OF MELMERIO.");
		Bukkit.getServer().getConsoleSender().sendMessage("§d------------------------------------------");
	}

	@Override
	public void onDisable() {
		
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Every command whose cmd matches the label, ignoring case, gets the full argument list,
		// so two entries with one name both run.
		boolean handled = false;
		for (AbstractCommand ac : new ArrayList<>(commands)) {
			if (ac.cmd.equalsIgnoreCase(label)) {
				handled = true;
				if (args.length == 0) {
					ac.handle(sender, Arrays.asList(args));
					continue;
				}
				ac.handle(sender, Arrays.asList(args));
			}
		}

		// Returning false makes Bukkit print the command's usage text from plugin.yml, so only a
		// label that no command handled returns false.
		return handled;
	}

	/**
	 * Corrupt unless the description lists exactly one author and it is the expected name; two
	 * authors fail even if one of them matches.
	 */
	public boolean pluginIsCorrupt() {
		List<String> authorsT = this.getDescription().getAuthors();
		if (!(authorsT.size() == 1)) {
			return true;
		}
		if (this.getDescription().getAuthors().get(0).equals("Morvel")) {
			return false;
		}
		return true;
	}
	
	/**
	 * Repeat calls add nothing for players that already have a record, since initPlayer skips
	 * them.
	 */
	public static void reload() {
		for (Player player : Bukkit.getOnlinePlayers()) {
			initPlayer(player);
		}
	}
	
	/**
	 * Looks up by name, so it returns null for a player with no record yet.
	 */
	public static melmeRioPlayer get(Player player) {
		return shieldPlayers.get(player.getName());
	}
	
	/**
	 * Creates an entry only if none exists, keeping current counters and bypass state. sp gains the
	 * entry when it is created.
	 */
	public static void initPlayer(Player player) {
		if (get(player) == null) {
			shieldPlayers.put(player.getName(), new melmeRioPlayer(player));
			sp.add(shieldPlayers.get(player.getName()));
		}
	}
	
	/**
	 * Each switch is true only when its config string equals "true" ignoring case; any other text
	 * reads as false.
	 */
	public boolean allowBan() {
		if (this.getConfig().getString("AutoBan").equalsIgnoreCase("true")) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean opPlayerCanBeBan() {
		if (this.getConfig().getString("OpPlayerCanBeBan").equalsIgnoreCase("true")) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean allowAlerts() {
		if (this.getConfig().getString("AlertStaff").equalsIgnoreCase("true")) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean allowReport() {
		if (this.getConfig().getString("CommandForRepport").equalsIgnoreCase("true")) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean allowSpam() {
		if (this.getConfig().getString("ChatProtection.KickForSpam").equalsIgnoreCase("true")) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean allowFlood() {
		if (this.getConfig().getString("ChatProtection.KickForFlood").equalsIgnoreCase("true")) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Logs each switch, then adds commands; the report command is added only if its switch is on
	 * when this runs, while the other switches are read again on each call.
	 */
	public void checkPluginFunctin() {
		if (pluginIsCorrupt()) {
			Bukkit.getServer().getConsoleSender().sendMessage("§4§l[melmeRioLog] The author's NAME is not correct! (Morvel is the creator).");
			Bukkit.getPluginManager().disablePlugin(this);
		} else {
			Bukkit.getServer().getConsoleSender().sendMessage("§b[melmeRioLog] PLUGIN NOT CORRUPT, CAN START ...");
		}
		if (allowAlerts()) {
			Bukkit.getServer().getConsoleSender().sendMessage("§e[melmeRioLog] §aAlerts: ON");
		} else {
			Bukkit.getServer().getConsoleSender().sendMessage("§e[melmeRioLog] §cAlerts: OFF");
		}
		if (allowBan()) {
			Bukkit.getServer().getConsoleSender().sendMessage("§e[melmeRioLog] §aAUTOBAN: ON");
		} else {
			Bukkit.getServer().getConsoleSender().sendMessage("§e[melmeRioLog] §cAUTOBAN: OFF");
		}
		if (allowReport()) {
			Bukkit.getServer().getConsoleSender().sendMessage("§e[melmeRioLog] §aREPORT: ON");
		} else {
			Bukkit.getServer().getConsoleSender().sendMessage("§e[melmeRioLog] §cREPORT: OFF");
		}
		if (allowSpam()) {
			Bukkit.getServer().getConsoleSender().sendMessage("§e[melmeRioLog] §aSPAM PROTECTION: ON");
		} else {
			Bukkit.getServer().getConsoleSender().sendMessage("§e[melmeRioLog] §cSPAM PROTECTION: OFF");
		}
		if (allowFlood()) {
			Bukkit.getServer().getConsoleSender().sendMessage("§e[melmeRioLog] §aFLOOD PROTECTION: ON");
		} else {
			Bukkit.getServer().getConsoleSender().sendMessage("§e[melmeRioLog] §cFLOOD PROTECTION: OFF");
		}
		
		
		 // COMMANDS
		commands.add(new melmeRioCommand());
		if (allowReport()) {
			commands.add(new ReportCommand());
			Bukkit.getServer().getConsoleSender().sendMessage("§e[melmeRioLog] §aREPORT COMMAND: ON");
		} else {
			Bukkit.getServer().getConsoleSender().sendMessage("§e[melmeRioLog] §cREPORT COMMAND: OFF");
		}
		
	}
	
	public static void log(String log) {
		Bukkit.getServer().getConsoleSender().sendMessage(log);
	}

	/**
	 * Unlike log, this broadcasts to every online player and not only the console.
	 */
	public static void debug(String debug) {
		Bukkit.broadcastMessage(debug);
	}

	/**
	 * Null until onEnable assigns instance.
	 */
	public static melmeRio getPlugin() {
		return instance;
	}
}
