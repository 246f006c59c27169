// Stand-in of CraftBukkit 1.8.8's player: one connected client, with its NMS player and netty channel.
package org.bukkit.craftbukkit.v1_8_R3;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import io.netty.channel.embedded.EmbeddedChannel;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.NetworkManager;
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PlayerConnection;
import net.minecraft.server.v1_8_R3.PlayerInteractManager;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class CraftPlayer implements Player {
    private final CraftServer server;
    private final String name;
    private final UUID id;
    private final EntityPlayer handle;
    private Location location;
    private boolean onGround = true;
    private float fallDistance;
    Vector velocity = new Vector(0, 0, 0);
    boolean op;
    private boolean online = true;
    private boolean flying;
    private boolean allowFlight;
    private boolean sneaking;
    private GameMode gameMode = GameMode.SURVIVAL;
    private int foodLevel = 20;
    private final Set<String> permissions = new HashSet<>();
    private final Set<PotionEffectType> effects = new HashSet<>();
    private Inventory open;
    private final Inventory items = new CraftInventory("container.inventory", 36);

    CraftPlayer(CraftServer server, String name) {
        this.server = server;
        this.name = name;
        this.id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.location = new Location(server.world, 0.5, 64, 0.5);
        this.handle = new EntityPlayer(server.getServer(), server.world.getHandle(), new GameProfile(id, name),
                new PlayerInteractManager(server.world.getHandle()));
        handle.setLocation(0.5, 64, 0.5, 0, 0);
        handle.playerConnection = new PlayerConnection(new NetworkManager(), this);
    }

    public EntityPlayer getHandle() { return handle; }

    public CraftServer getServer() { return server; }

    void print(String text) { server.print("[" + name + "] " + text); }

    // A packet from the client enters the netty pipeline; the server's "packet_handler" applies it.
    void receive(Packet packet) { ((EmbeddedChannel) handle.playerConnection.networkManager.channel).writeInbound(packet); }

    // The server's side of a position packet, in CraftBukkit 1.8.8's order: PlayerMoveEvent first, while the player
    // still holds the previous packet's state; unless it is cancelled, fall distance and ground from the packet, then the move.
    public void move(double x, double y, double z, boolean ground) {
        // PlayerMoveEvent is called for every packet, even one that stands still; CraftBukkit
        // calls it only after a move of more than 1/16 block or a turn of more than 10 degrees.
        PlayerMoveEvent event = new PlayerMoveEvent(this, getLocation(), new Location(location.getWorld(), x, y, z, location.getYaw(), location.getPitch()));
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) return;
        if (ground) fallDistance = 0;
        else if (y < location.getY()) fallDistance += (float) (location.getY() - y);
        onGround = ground;
        setLocation(event.getTo());
    }

    void teleport(Location to) {
        PlayerTeleportEvent event = new PlayerTeleportEvent(this, getLocation(), to);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) return;
        setLocation(event.getTo());
        fallDistance = 0;
    }

    private void setLocation(Location to) {
        location = to.clone();
        handle.setLocation(to.getX(), to.getY(), to.getZ(), to.getYaw(), to.getPitch());
    }

    void chat(String message) {
        if (message.startsWith("/")) {
            if (!server.command(this, message.substring(1))) sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(this, message);
        server.getPluginManager().callEvent(event);
        // The printed line uses the original name and message, so changes a listener makes to the
        // event's message or format do not show, unlike CraftBukkit; the event is also called on
        // the caller's thread rather than asynchronously.
        if (!event.isCancelled()) server.print("<" + name + "> " + message);
    }

    // An uncancelled click takes the item out of the slot. Raw slots past the open inventory are the player's own.
    void click(int rawSlot) {
        if (open == null) throw new IllegalStateException(name + " has no inventory open");
        Inventory inventory = rawSlot < open.getSize() ? open : items;
        int slot = rawSlot < open.getSize() ? rawSlot : rawSlot - open.getSize();
        InventoryClickEvent event = new InventoryClickEvent(open, this, rawSlot, inventory.getItem(slot));
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled() && inventory.getItem(slot) != null) {
            print("took " + CraftInventory.describe(inventory.getItem(slot)) + " out of slot " + slot);
            inventory.setItem(slot, null);
        }
    }

    void set(String key, String value) {
        switch (key) {
            case "op": op = Boolean.parseBoolean(value); break;
            case "perm": permissions.add(value); break;
            case "flying": flying = Boolean.parseBoolean(value); break;
            case "allowflight": allowFlight = Boolean.parseBoolean(value); break;
            case "sneaking": sneaking = Boolean.parseBoolean(value); break;
            case "gamemode": gameMode = GameMode.valueOf(value.toUpperCase()); break;
            case "food": foodLevel = Integer.parseInt(value); break;
            case "effect": effects.add(PotionEffectType.getByName(value.toUpperCase())); break;
            case "item":
                int slot = 0;
                while (items.getItem(slot) != null) slot++;
                items.setItem(slot, new ItemStack(Material.valueOf(value.toUpperCase()), 1, (short) 0));
                break;
            default: throw new IllegalArgumentException("unknown key " + key);
        }
    }

    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        // No InventoryOpenEvent is called before opening, unlike CraftBukkit, so no listener can
        // cancel or see the opening.
        open = inventory;
        StringBuilder items = new StringBuilder();
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) items.append(" | ").append(slot).append(": ").append(CraftInventory.describe(inventory.getItem(slot)));
        }
        print("opens inventory '" + inventory.getName() + "'" + items);
        return new InventoryView() { };
    }

    public void closeInventory() {
        if (open == null) return;
        Inventory closed = open;
        open = null;
        server.getPluginManager().callEvent(new InventoryCloseEvent(closed));
        print("closes inventory '" + closed.getName() + "'");
    }

    public void kickPlayer(String message) {
        PlayerKickEvent event = new PlayerKickEvent(this);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) return;
        server.print("[kick] " + name + ": " + message);
        online = false;
        server.players.remove(name);
        handle.playerConnection.networkManager.channel.close();
    }

    public void sendMessage(String message) { print(message); }

    public String getName() { return name; }

    /**
     * Ops hold every node and others only those added with "perm"; unlike Bukkit, plugin.yml
     * permission defaults are not applied and no node can be denied to an op.
     */
    public boolean hasPermission(String permission) { return op || permissions.contains(permission); }

    public boolean isOp() { return op; }

    public Location getLocation() { return location.clone(); }

    public World getWorld() { return location.getWorld(); }

    /**
     * Returns the stored vector itself, so changing the result changes the player's velocity;
     * CraftBukkit returns a new vector on each call.
     */
    public Vector getVelocity() { return velocity; }

    public boolean isOnGround() { return onGround; }

    public float getFallDistance() { return fallDistance; }

    public int getEntityId() { return handle.getId(); }

    public Entity getVehicle() { return null; }

    public boolean isInsideVehicle() { return false; }

    public UUID getUniqueId() { return id; }

    public boolean isValid() { return online; }

    public boolean isOnline() { return online; }

    public boolean hasPotionEffect(PotionEffectType type) { return effects.contains(type); }

    public GameMode getGameMode() { return gameMode; }

    public boolean isFlying() { return flying; }

    public boolean isSneaking() { return sneaking; }

    public boolean getAllowFlight() { return allowFlight; }

    public int getFoodLevel() { return foodLevel; }
}
