/*
 * Takes a BungeeCord plugin out of the running proxy. It disables the plugin and unregisters its
 * listeners and commands, then removes its name from the manager's private plugins map by
 * reflection.
 */
package me.melmerio.faiden.bungee.utils;

import java.lang.reflect.Field;
import java.util.Map;

import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginManager;

public class PluginUtils {

	public static void unloadPlugin(Plugin plugin) {
		PluginManager manager = plugin.getProxy().getPluginManager();
		plugin.onDisable();
		manager.unregisterListeners(plugin);
		manager.unregisterCommands(plugin);
		try {
			Field plugins = PluginManager.class.getDeclaredField("plugins");
			plugins.setAccessible(true);
			((Map<?, ?>) plugins.get(manager)).remove(plugin.getDescription().getName());
		} catch (ReflectiveOperationException e) {
			e.printStackTrace();
		}
	}

}
