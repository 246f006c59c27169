// Stand-in of CraftBukkit 1.8.8's server: plug-ins, players, a flat world, and the console lines listed in the README.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.Entity;
import net.minecraft.server.v1_8_R3.MinecraftServer;
import net.minecraft.server.v1_8_R3.PacketPlayInFlying;
import net.minecraft.server.v1_8_R3.PacketPlayInUseEntity;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerVelocityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class CraftServer implements Server {
    private final PrintStream out;
    private final MinecraftServer console = new MinecraftServer();
    final CraftWorld world = new CraftWorld(this);
    final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    private final CraftPluginManager pluginManager = new CraftPluginManager(this);
    private final CraftScheduler scheduler = new CraftScheduler();
    private final ConsoleCommandSender consoleSender = new ConsoleCommandSender() {
        public void sendMessage(String message) { print("[console] " + message); }

        public String getName() { return "CONSOLE"; }

        public boolean hasPermission(String name) { return true; }

        public boolean isOp() { return true; }
    };

    public CraftServer(PrintStream out) {
        this.out = out;
        Bukkit.setServer(this);
        Entity.entityCount = 1;
    }

    public void print(String line) {
        out.println(ChatColor.stripColor(line));
        out.flush();
    }

    public void load(File jar) throws Exception {
        pluginManager.enablePlugin(pluginManager.load(jar));
    }

    public void stop() {
        // Plug-ins are disabled in load order, while CraftBukkit disables them in reverse load
        // order.
        for (Plugin plugin : pluginManager.plugins.values()) pluginManager.disablePlugin(plugin);
        print("[server] Stopped");
    }

    // One console line: a client's action, a server action, or time passing. Errors are printed and the server goes on.
    public void console(String line) {
        String[] a = line.trim().split(" +");
        try {
            switch (a[0]) {
                case "join":
                    CraftPlayer joined = new CraftPlayer(this, a[1]);
                    joined.op = a.length > 2 && a[2].equals("op");
                    players.put(a[1], joined);
                    pluginManager.callEvent(new PlayerJoinEvent(joined));
                    break;
                case "move":
                    player(a[1]).receive(new PacketPlayInFlying.PacketPlayInPosition(d(a[2]), d(a[3]), d(a[4]), a[5].equals("ground")));
                    break;
                case "hit":
                    player(a[1]).receive(new PacketPlayInUseEntity(Integer.parseInt(a[2])));
                    break;
                case "shoot":
                    pluginManager.callEvent(new EntityShootBowEvent(player(a[1]), Float.parseFloat(a[2])));
                    break;
                case "velocity":
                    PlayerVelocityEvent pushed = new PlayerVelocityEvent(player(a[1]), new Vector(d(a[2]), d(a[3]), d(a[4])));
                    pluginManager.callEvent(pushed);
                    if (!pushed.isCancelled()) player(a[1]).velocity = pushed.getVelocity();
                    break;
                case "tp":
                    player(a[1]).teleport(new Location(world, d(a[2]), d(a[3]), d(a[4])));
                    break;
                case "chat":
                    player(a[1]).chat(line.trim().split(" +", 3)[2]);
                    break;
                case "click":
                    player(a[1]).click(Integer.parseInt(a[2]));
                    break;
                case "set":
                    player(a[1]).set(a[2], a[3]);
                    break;
                case "fill":
                    world.fill((int) d(a[1]), (int) d(a[2]), (int) d(a[3]), (int) d(a[4]), (int) d(a[5]), (int) d(a[6]), Material.valueOf(a[7]));
                    break;
                case "tick":
                    for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) scheduler.tick();
                    break;
                case "sleep":
                    Thread.sleep(Long.parseLong(a[1]));
                    break;
                default:
                    if (!a[0].isEmpty() && !a[0].startsWith("#")) print("[server] Unknown console line: " + line);
            }
        } catch (Exception e) {
            print("[server] Error in console line '" + line + "': " + e);
            e.printStackTrace();
        }
    }

    private static double d(String s) { return Double.parseDouble(s); }

    private CraftPlayer player(String name) {
        CraftPlayer player = players.get(name);
        if (player == null) throw new IllegalArgumentException("no player " + name + " online");
        return player;
    }

    // A command goes to the enabled plug-in that declares its label in plugin.yml.
    boolean command(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        for (Plugin plugin : pluginManager.plugins.values()) {
            for (Map.Entry<String, Map<String, Object>> declared : plugin.getDescription().getCommands().entrySet()) {
                // Only the declared label matches, not its plugin.yml aliases, and the command's
                // plugin.yml permission is never tested before onCommand, unlike CraftBukkit.
                if (!plugin.isEnabled() || !declared.getKey().equalsIgnoreCase(words[0])) continue;
                try {
                    boolean done = ((JavaPlugin) plugin).onCommand(sender, new Command(declared.getKey()) { }, words[0], args);
                    Object usage = declared.getValue() == null ? null : declared.getValue().get("usage");
                    if (!done && usage != null) sender.sendMessage(usage.toString().replace("<command>", words[0]));
                } catch (Throwable e) {
                    sender.sendMessage("An internal error occurred while attempting to perform this command");
                    e.printStackTrace();
                }
                return true;
            }
        }
        return false;
    }

    public MinecraftServer getServer() { return console; }

    public Collection<? extends Player> getOnlinePlayers() { return new ArrayList<>(players.values()); }

    public Player getPlayer(String name) {
        for (CraftPlayer player : players.values()) if (player.getName().equalsIgnoreCase(name)) return player;
        // With several prefix matches this takes the first player to join; CraftBukkit takes the
        // one whose name length is closest to the argument's.
        for (CraftPlayer player : players.values()) if (player.getName().toLowerCase().startsWith(name.toLowerCase())) return player;
        return null;
    }

    public Player getPlayer(UUID id) {
        for (CraftPlayer player : players.values()) if (player.getUniqueId().equals(id)) return player;
        return null;
    }

    /**
     * The message is only printed, not sent to each player as in CraftBukkit, and the count is
     * just the number of players online.
     */
    public int broadcastMessage(String message) {
        print("[broadcast] " + message);
        return players.size();
    }

    public CraftPluginManager getPluginManager() { return pluginManager; }

    public CraftScheduler getScheduler() { return scheduler; }

    public ConsoleCommandSender getConsoleSender() { return consoleSender; }

    // The stand-in has no vanilla commands: anything that no plug-in declares is printed.
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        if (!command(sender, commandLine)) print("[dispatch] " + sender.getName() + ": " + commandLine);
        // This is true even when no plug-in handled the line; CraftBukkit returns false and tells
        // the sender the command is unknown.
        return true;
    }

    /**
     * The owner is dropped and the size is not checked; CraftBukkit keeps the holder and rejects a
     * size that is not a multiple of 9.
     */
    public Inventory createInventory(InventoryHolder owner, int size, String title) { return new CraftInventory(title, size); }
}
