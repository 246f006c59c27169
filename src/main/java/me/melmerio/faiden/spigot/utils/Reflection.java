package me.melmerio.faiden.spigot.utils;

import io.netty.channel.Channel;

import java.lang.reflect.Field;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Reaches the server's versioned classes (NMS and CraftBukkit) by reflection only.
 */
public class Reflection {

	/**
	 * The last part of the CraftBukkit package, e.g. v1_8_R3.
	 */
	public static String getNmsVersion() {
		String name = Bukkit.getServer().getClass().getPackage().getName();
		return name.substring(name.lastIndexOf('.') + 1);
	}

	public static Class<?> getNmsClass(String name) throws ClassNotFoundException {
		return Class.forName("net.minecraft.server." + getNmsVersion() + "." + name);
	}

	/**
	 * The NMS object behind a CraftBukkit one, such as a player or a world.
	 */
	public static Object getHandle(Object craftObject) {
		try {
			return craftObject.getClass().getMethod("getHandle").invoke(craftObject);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	public static int ping(Player player) {
		return (int) getFieldValue(getHandle(player), "ping");
	}

	public static Channel getChannel(Player player) {
		return (Channel) getFieldValue(getFieldValue(getConnection(player), "networkManager"), "channel");
	}

	public static void sendPacket(Player player, Object packet) throws ReflectiveOperationException {
		Object connection = getConnection(player);
		connection.getClass().getMethod("sendPacket", getNmsClass("Packet")).invoke(connection, packet);
	}

	private static Object getConnection(Player player) {
		return getFieldValue(getHandle(player), "playerConnection");
	}

	public static Object getFieldValue(Object object, String name) {
		return getFieldValue(object, object.getClass(), name);
	}

	/**
	 * Reads a field declared by clazz itself, private ones included.
	 */
	public static Object getFieldValue(Object object, Class<?> clazz, String name) {
		try {
			Field field = clazz.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(object);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

}
