/*
 * Runs as the BungeeCord side of the plugin: on enable it checks the author named in the plugin
 * description and unloads itself through PluginUtils on a mismatch, otherwise logging a start
 * message to the proxy console.
 */
package me.melmerio.faiden.bungee;

import me.melmerio.faiden.bungee.utils.PluginUtils;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.plugin.Plugin;

public class melmeRioBungee extends Plugin {

	@Override
	public void onEnable() {
		if (pluginIsCorrupt()) {
			System.err.println("[melmeRioLog] The author's NAME is not correct! (Morvel is the creator).");
			PluginUtils.unloadPlugin(this);
		} else {
			log("[melmeRioLog] PLUGIN NOT CORRUPT, CAN START ...");
		}
	}
	
	
	@Override
	public void onDisable() {
	}
	
	public boolean pluginIsCorrupt() {
		if (this.getDescription().getAuthor().equals("Morvel")) {
			return false;
		}
		return true;
	}
	
	public static void log(String log) {
		BungeeCord.getInstance().getConsole().sendMessage(new TextComponent(log));
	}

}
