/*
 * Builds a report menu for one reporter and one target name, and turns clicks in it into reports.
 * The constructor puts one item per cheat in slots 0 to 8, glass panes in slots 9 to 17, the
 * target's head in slot 20 and a cancel barrier in slot 24, then opens the menu. onInventoryClick
 * reads the clicked item's material. The barrier closes the menu with a cancel message, and the
 * head and panes do nothing. Each cheat item sends the ReportPlayer message, hands its CheatType
 * to Sanction and closes the inventory.
 */
package me.melmerio.faiden.spigot.gui.report;

import me.melmerio.faiden.spigot.cheats.CheatType;
import me.melmerio.faiden.spigot.gui.VirtualMenu;
import me.melmerio.faiden.spigot.gui.builder.ItemBuilder;
import me.melmerio.faiden.spigot.melmeRio;
import me.melmerio.faiden.spigot.utils.Sanction;
import me.melmerio.faiden.spigot.utils.magic.MagicConfiguration;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class ReportMenu extends VirtualMenu implements Listener {

	/**
	 * Name of the reported player as the caller passed it; only the name is kept, not a Player,
	 * and the click handler uses it in its message.
	 */
	public String target;
	
	public ReportMenu(final Player owner, final String target) {
        // The title comes from Report.MenuName with & turned into section signs. onInventoryClick
        // finds the menu by comparing against that same converted string, so both conversions must
        // stay identical.
        super(owner, melmeRio.getPlugin().getConfig().getString("Report.MenuName").replace('&', '§'), 3);
        this.target = target;
        // Every cheat item carries the target name in its lore. The click handler tells items
        // apart only by material, so each material here must be unique and must match a branch
        // there.
        this.menuInventory.setItem(0, new ItemBuilder()
                .type(Material.FEATHER)
                .name(ChatColor.YELLOW + "Fly")
                .lore(ChatColor.GRAY + "Report: " + ChatColor.RED + target).build());
        this.menuInventory.setItem(1, new ItemBuilder()
                .type(Material.DIAMOND_BOOTS)
                .name(ChatColor.YELLOW + "NoFall")
                .lore(ChatColor.GRAY + "Report: " + ChatColor.RED + target).build());
        this.menuInventory.setItem(2, new ItemBuilder()
                .type(Material.BLAZE_ROD)
                .name(ChatColor.YELLOW + "AntiKnockback")
                .lore(ChatColor.GRAY + "Report: " + ChatColor.RED + target).build());
        this.menuInventory.setItem(3, new ItemBuilder()
                .type(Material.SUGAR)
                .name(ChatColor.YELLOW + "SpeedHack")
                .lore(ChatColor.GRAY + "Report: " + ChatColor.RED + target).build());
        this.menuInventory.setItem(4, new ItemBuilder()
                .type(Material.BOW)
                .name(ChatColor.YELLOW + "Fastbow")
                .lore(ChatColor.GRAY + "Report: " + ChatColor.RED + target).build());
        this.menuInventory.setItem(5, new ItemBuilder()
                .type(Material.WATER_BUCKET)
                .name(ChatColor.YELLOW + "WaterWalk/Jesus")
                .lore(ChatColor.GRAY + "Report: " + ChatColor.RED + target).build());
        this.menuInventory.setItem(6, new ItemBuilder()
                .type(Material.SOUL_SAND)
                .name(ChatColor.YELLOW + "Glide")
                .lore(ChatColor.GRAY + "Report: " + ChatColor.RED + target).build());
        this.menuInventory.setItem(7, new ItemBuilder()
                .type(Material.DIAMOND_SWORD)
                .name(ChatColor.YELLOW + "Forcefield/KillAura")
                .lore(ChatColor.GRAY + "Report: " + ChatColor.RED + target).build());
        this.menuInventory.setItem(8, new ItemBuilder()
                .type(Material.ENDER_PEARL)
                .name(ChatColor.YELLOW + "Blink")
                .lore(ChatColor.GRAY + "Report: " + ChatColor.RED + target).build());
        // The loop covers slots 9 through 17, nine panes; the click handler ignores pane clicks by
        // material.
        for (int i = 9; i != 18; ++i) {
            this.menuInventory.setItem(i, new ItemBuilder()
                    .type(Material.STAINED_GLASS_PANE)
                    .name(" ").data((byte)14).build());
        }
        // The handler keys on the SKULL_ITEM and BARRIER materials, not on these slot numbers, so
        // the slots can move without changing it.
        this.menuInventory.setItem(20, getReportHead(target));
        this.menuInventory.setItem(24, new ItemBuilder()
        		.type(Material.BARRIER)
        		.name(melmeRio.getPlugin().getConfig().getString("Report.ItemCancelReport").replace('&', '§'))
        		.build());
        // The menu opens inside the constructor, so callers such as ReportCommand only need to
        // construct it.
        this.open();
    }
    /**
     * Builds a single head item whose owner and green display name are both the given name.
     */
    public ItemStack getReportHead(String target) {
        ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
        SkullMeta meta = (SkullMeta)item.getItemMeta();
        meta.setOwner(target);
        meta.setDisplayName("§a" + target);
        item.setItemMeta(meta);
        return item;
    }
    @Override
    @EventHandler
    public void onInventoryClick(final InventoryClickEvent event) {
        // Empty slots give a null current item, so the method returns before any further check.
        if (event.getCurrentItem() == null) {
            return;
        }
        // Only the inventory title ties this event to a report menu, so any inventory titled
        // MenuName is handled, whoever opened it.
        if(!event.getInventory().getName().equalsIgnoreCase(melmeRio.getPlugin().getConfig().getString("Report.MenuName").replace('&', '§'))){
                return;
        }
        if (event.getCurrentItem().getType() != null && event.getCurrentItem().getType() != Material.AIR) {
            Player p = (Player)event.getWhoClicked();
            // Cancelling comes before the slot check, so items cannot be taken or moved even when
            // the click lands in the player's own inventory.
            event.setCancelled(true);
            // A click in the player's own inventory, below the menu, files nothing.
            if (event.getRawSlot() >= event.getInventory().getSize()) {
                return;
            }
            // The barrier tells the player the report is cancelled and closes the menu; the next
            // condition excludes BARRIER, so no report follows.
            if(event.getCurrentItem().getType().equals(Material.BARRIER)){
            	p.sendMessage(melmeRio.getPlugin().getConfig().getString("Report.MessageCancelReport").replace('&', '§').replace("%prefixreport%", MagicConfiguration.REPORTPREFIX));
            	p.closeInventory();
            }
            
            // Heads and glass panes fail this check and only stay cancelled; every other material
            // reaches the report branches.
            if (!event.getCurrentItem().getType().equals(Material.BARRIER)
                    && !event.getCurrentItem().getType().equals(Material.SKULL_ITEM)
                    && !event.getCurrentItem().getType().equals(Material.STAINED_GLASS_PANE)) {

                // Each branch pairs one material with one CheatType, builds a Sanction from the
                // clicking player and that type, and sends ReportPlayer with the stored target
                // name.
                if (event.getCurrentItem().getType().equals(Material.FEATHER)) {
                	p.sendMessage(melmeRio.getPlugin().getConfig().getString("Report.ReportPlayer").replace('&', '§').replace("%prefixreport%", MagicConfiguration.REPORTPREFIX).replace("%playerreport%", target));
                    new Sanction(p, CheatType.FLY).reportPlayer();
                }
                if (event.getCurrentItem().getType().equals(Material.DIAMOND_BOOTS)) {
                	p.sendMessage(melmeRio.getPlugin().getConfig().getString("Report.ReportPlayer").replace('&', '§').replace("%prefixreport%", MagicConfiguration.REPORTPREFIX).replace("%playerreport%", target));
                	new Sanction(p, CheatType.NOFALL).reportPlayer();
                }
                if (event.getCurrentItem().getType().equals(Material.BLAZE_ROD)) {
                	p.sendMessage(melmeRio.getPlugin().getConfig().getString("Report.ReportPlayer").replace('&', '§').replace("%prefixreport%", MagicConfiguration.REPORTPREFIX).replace("%playerreport%", target));
                	new Sanction(p, CheatType.ANTIKNOCKBACK).reportPlayer();
                }
                if (event.getCurrentItem().getType().equals(Material.SUGAR)) {
                	p.sendMessage(melmeRio.getPlugin().getConfig().getString("Report.ReportPlayer").replace('&', '§').replace("%prefixreport%", MagicConfiguration.REPORTPREFIX).replace("%playerreport%", target));
                	new Sanction(p, CheatType.SPEEDHACK).reportPlayer();
                }
                if (event.getCurrentItem().getType().equals(Material.BOW)) {
                	p.sendMessage(melmeRio.getPlugin().getConfig().getString("Report.ReportPlayer").replace('&', '§').replace("%prefixreport%", MagicConfiguration.REPORTPREFIX).replace("%playerreport%", target));
                	new Sanction(p, CheatType.FASTBOW).reportPlayer();
                }
                if (event.getCurrentItem().getType().equals(Material.WATER_BUCKET)) {
                	p.sendMessage(melmeRio.getPlugin().getConfig().getString("Report.ReportPlayer").replace('&', '§').replace("%prefixreport%", MagicConfiguration.REPORTPREFIX).replace("%playerreport%", target));
                	new Sanction(p, CheatType.WATERWALK).reportPlayer();
                }
                if (event.getCurrentItem().getType().equals(Material.SOUL_SAND)) {
                	p.sendMessage(melmeRio.getPlugin().getConfig().getString("Report.ReportPlayer").replace('&', '§').replace("%prefixreport%", MagicConfiguration.REPORTPREFIX).replace("%playerreport%", target));
                	new Sanction(p, CheatType.GLIDE).reportPlayer();
                }
                if (event.getCurrentItem().getType().equals(Material.DIAMOND_SWORD)) {
                	p.sendMessage(melmeRio.getPlugin().getConfig().getString("Report.ReportPlayer").replace('&', '§').replace("%prefixreport%", MagicConfiguration.REPORTPREFIX).replace("%playerreport%", target));
                	new Sanction(p, CheatType.FORCEFIELD).reportPlayer();
                }
                
                if (event.getCurrentItem().getType().equals(Material.ENDER_PEARL)) {
                	p.sendMessage(melmeRio.getPlugin().getConfig().getString("Report.ReportPlayer").replace('&', '§').replace("%prefixreport%", MagicConfiguration.REPORTPREFIX).replace("%playerreport%", target));
                	new Sanction(p, CheatType.BLINK).reportPlayer();
                }
                // Runs for every material that passed the filter above, even one that matched no
                // branch.
                p.closeInventory();
            }
        }
    }
	
	/**
	 * Returns the menu's player field, which this class does not declare.
	 */
	public Player getPlayer() {
	    return this.player;
	}
}
