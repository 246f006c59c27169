/*
 * Creates a server-side player entity by reflection and sends its info and spawn packets to one
 * viewer only. spawn must run before despawn or getEntityId, because spawn builds the entity and
 * records its id. despawn sends a destroy packet for that id and then removes the player info
 * entry. The static list holds each instance from a completed spawn until its despawn.
 */
package me.melmerio.faiden.spigot.utils;

import com.mojang.authlib.GameProfile;

import java.lang.reflect.Array;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * An NPC shown to one viewer only, through the server's own spawn packets.
 */
public class FakePlayer {

	/**
	 * The spawned NPCs that have not been despawned yet.
	 */
	public static CopyOnWriteArrayList<FakePlayer> fakePlayerList = new CopyOnWriteArrayList<>();

	private Player viewer;
	private Location location;
	private Object npc;
	private int entityId;

	public FakePlayer(Player viewer, Location location) {
		this.viewer = viewer;
		this.location = location;
	}

	public void spawn(String name) throws Exception {
		// getServer on the CraftBukkit server yields the MinecraftServer that the EntityPlayer
		// constructor needs.
		Object server = Bukkit.getServer().getClass().getMethod("getServer").invoke(Bukkit.getServer());
		Object world = Reflection.getHandle(location.getWorld());
		Object manager = Reflection.getNmsClass("PlayerInteractManager").getConstructor(Reflection.getNmsClass("World")).newInstance(world);
		Class<?> entityPlayer = Reflection.getNmsClass("EntityPlayer");
		// Each spawn gets a random UUID, so two NPCs with the same name still have different
		// profiles.
		npc = entityPlayer.getConstructor(Reflection.getNmsClass("MinecraftServer"), Reflection.getNmsClass("WorldServer"), GameProfile.class, manager.getClass())
				.newInstance(server, world, new GameProfile(UUID.randomUUID(), name), manager);
		entityPlayer.getMethod("setLocation", double.class, double.class, double.class, float.class, float.class)
				.invoke(npc, location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
		entityId = (int) entityPlayer.getMethod("getId").invoke(npc);
		// The client needs the player info entry before it can show a named entity spawn, so
		// ADD_PLAYER is sent first.
		sendPlayerInfo("ADD_PLAYER");
		Reflection.sendPacket(viewer, Reflection.getNmsClass("PacketPlayOutNamedEntitySpawn").getConstructor(Reflection.getNmsClass("EntityHuman")).newInstance(npc));
		fakePlayerList.add(this);
	}

	public void despawn() throws Exception {
		Reflection.sendPacket(viewer, Reflection.getNmsClass("PacketPlayOutEntityDestroy").getConstructor(int[].class).newInstance(new int[] { entityId }));
		sendPlayerInfo("REMOVE_PLAYER");
		fakePlayerList.remove(this);
	}

	private void sendPlayerInfo(String action) throws Exception {
		// The info packet constructor takes an array of players, so a one-element array typed to
		// the entity's class is built around the NPC.
		Object npcs = Array.newInstance(npc.getClass(), 1);
		Array.set(npcs, 0, npc);
		Class<?> infoClass = Reflection.getNmsClass("PacketPlayOutPlayerInfo");
		Class<?> actionClass = Reflection.getNmsClass("PacketPlayOutPlayerInfo$EnumPlayerInfoAction");
		Reflection.sendPacket(viewer, infoClass.getConstructor(actionClass, npcs.getClass()).newInstance(actionClass.getField(action).get(null), npcs));
	}

	public int getEntityId() {
		return entityId;
	}

}
