/*
 * Registers the plugin's player listeners for chat, join, kick and teleport with Bukkit, under the
 * plugin given at construction. registerListeners creates new listener objects on every call, so
 * calling it twice registers a second set.
 */
package me.melmerio.faiden.spigot.listeners;

import me.melmerio.faiden.spigot.listeners.player.PlayerChatListener;
import me.melmerio.faiden.spigot.listeners.player.PlayerJoinListener;
import me.melmerio.faiden.spigot.listeners.player.PlayerKickListener;
import me.melmerio.faiden.spigot.listeners.player.PlayerTeleportListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class ListenerManager {

	public Plugin plugin;

	public ListenerManager(Plugin plugin) {
		this.plugin = plugin;
	}

	public void registerListeners() {
		PluginManager pluginManager = Bukkit.getPluginManager();
		pluginManager.registerEvents(new PlayerChatListener(), this.plugin);
		pluginManager.registerEvents(new PlayerJoinListener(), this.plugin);
		pluginManager.registerEvents(new PlayerKickListener(), this.plugin);
		pluginManager.registerEvents(new PlayerTeleportListener(), this.plugin);
	}

}
