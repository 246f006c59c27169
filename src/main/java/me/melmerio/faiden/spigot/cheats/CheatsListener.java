/*
 * Hooks a fixed set of cheat checkers into Bukkit so their event handlers run. The plugin and the
 * manager are captured at construction, and registerCheatsListeners is then called to create and
 * register each checker. Constructing a CheatChecker subclass also adds its packet listener, so
 * creation alone has side effects.
 */
package me.melmerio.faiden.spigot.cheats;

import me.melmerio.faiden.spigot.cheats.checks.common.AntiKnockBackChecker;
import me.melmerio.faiden.spigot.cheats.checks.common.FastBowChecker;
import me.melmerio.faiden.spigot.cheats.checks.common.FlyChecker;
import me.melmerio.faiden.spigot.cheats.checks.common.FlyHackChecker;
import me.melmerio.faiden.spigot.cheats.checks.common.GlideChecker;
import me.melmerio.faiden.spigot.cheats.checks.common.NoFallChecker;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class CheatsListener {

	public Plugin plugin;
	public PluginManager pluginManager;

	public CheatsListener(Plugin plugin) {
		this.plugin = plugin;
		this.pluginManager = Bukkit.getPluginManager();
	}

	public void registerCheatsListeners() {
		this.pluginManager.registerEvents(new FastBowChecker(), this.plugin);
		this.pluginManager.registerEvents(new GlideChecker(), this.plugin);
		this.pluginManager.registerEvents(new NoFallChecker(), this.plugin);
		this.pluginManager.registerEvents(new FlyChecker(), this.plugin);
		// FlyHackChecker is only constructed and not handed to registerEvents, because its own
		// constructor registers it and starts its timer. Registering it here as well would make
		// its handlers fire twice for each event.
		new FlyHackChecker();
		this.pluginManager.registerEvents(new AntiKnockBackChecker(), this.plugin);
	}

}
