/*
 * Base class for chest menus. open registers the menu as a listener and shows its inventory to the
 * owner, and closing that same inventory unregisters it, so the menu hears events only while its
 * inventory is open.
 */
package me.melmerio.faiden.spigot.gui;

import me.melmerio.faiden.spigot.melmeRio;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

/**
 * A chest menu that listens to events only while its inventory is open.
 */
public abstract class VirtualMenu implements Listener {

	protected Player player;
	protected Inventory menuInventory;

	public VirtualMenu(Player owner, String title, int rows) {
		this.player = owner;
		// Rows times nine slots, for example 3 rows give 27; no holder owns the inventory.
		this.menuInventory = Bukkit.createInventory(null, rows * 9, title);
	}

	public void open() {
		Bukkit.getPluginManager().registerEvents(this, melmeRio.getPlugin());
		player.openInventory(menuInventory);
	}

	@EventHandler
	public void onInventoryClose(InventoryCloseEvent event) {
		if (menuInventory.equals(event.getInventory())) {
			HandlerList.unregisterAll(this);
		}
	}

	public abstract void onInventoryClick(InventoryClickEvent event);

}
