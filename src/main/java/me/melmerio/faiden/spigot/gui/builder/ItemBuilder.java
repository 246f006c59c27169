/*
 * Fluent builder for a stack of one item. Each setter stores a value and returns the builder.
 * build creates the stack from the stored type and data value, which is 0 unless set, then sets
 * the display name and, when given, the lore.
 */
package me.melmerio.faiden.spigot.gui.builder;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder {

	private Material type;
	private String name;
	private List<String> lore;
	private byte data;

	public ItemBuilder type(Material type) {
		this.type = type;
		return this;
	}

	public ItemBuilder name(String name) {
		this.name = name;
		return this;
	}

	public ItemBuilder lore(String... lore) {
		this.lore = Arrays.asList(lore);
		return this;
	}

	public ItemBuilder data(byte data) {
		this.data = data;
		return this;
	}

	public ItemStack build() {
		ItemStack item = new ItemStack(type, 1, data);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		if (lore != null) {
			meta.setLore(lore);
		}
		item.setItemMeta(meta);
		return item;
	}

}
