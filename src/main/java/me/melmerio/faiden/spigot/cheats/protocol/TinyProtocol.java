/*
 * Hooks every player's Netty channel so that registered PacketListener objects can see, replace or
 * drop packets in both directions. The constructor stores itself as the shared instance, registers
 * for join and disable events and injects the players already online; players who join later are
 * injected as they arrive. Listeners sit in a copy-on-write list, so one can be added while
 * channel threads are iterating it.
 */
package me.melmerio.faiden.spigot.cheats.protocol;

import io.netty.channel.Channel;
import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.melmerio.faiden.spigot.utils.Reflection;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.plugin.Plugin;

/**
 * Puts one handler before the server's packet_handler in each player's pipeline and passes every
 * packet through the listeners. The handler is taken out again when the plugin is disabled.
 */
public class TinyProtocol implements Listener {

	/**
	 * Pipeline name of the handler; uninject finds and removes it by this name.
	 */
	private static final String HANDLER_NAME = "melmerio_packet";
	private static TinyProtocol instance;

	private Plugin plugin;
	private List<PacketListener> listeners = new CopyOnWriteArrayList<>();

	public TinyProtocol(Plugin plugin) {
		this.plugin = plugin;
		instance = this;
		Bukkit.getPluginManager().registerEvents(this, plugin);
		for (Player player : Bukkit.getOnlinePlayers()) {
			inject(player);
		}
	}

	/**
	 * Null until a TinyProtocol has been constructed.
	 */
	public static TinyProtocol getInstance() {
		return instance;
	}

	public void addListener(PacketListener listener) {
		listeners.add(listener);
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		inject(event.getPlayer());
	}

	@EventHandler
	public void onPluginDisable(PluginDisableEvent event) {
		// Only this plugin's own disable removes the handlers; disable events for other plugins
		// are ignored.
		if (event.getPlugin() != plugin) {
			return;
		}
		for (Player player : Bukkit.getOnlinePlayers()) {
			uninject(Reflection.getChannel(player));
		}
	}

	private void inject(final Player player) {
		Channel channel = Reflection.getChannel(player);
		// A handler left by an earlier start is replaced, so each channel keeps exactly one.
		uninject(channel);
		// Sitting before packet_handler, channelRead sees incoming packets before the server
		// handles them, and write sees outgoing packets after the server has produced them.
		channel.pipeline().addBefore("packet_handler", HANDLER_NAME, new ChannelDuplexHandler() {

			@Override
			public void channelRead(ChannelHandlerContext ctx, Object packet) throws Exception {
				// Each listener gets the packet returned by the one before it; once one returns
				// null, the rest are skipped and the packet is not passed on.
				for (PacketListener listener : listeners) {
					if (packet != null) {
						packet = listener.onPacketInAsync(player, ctx.channel(), packet);
					}
				}
				if (packet != null) {
					super.channelRead(ctx, packet);
				}
			}

			@Override
			public void write(ChannelHandlerContext ctx, Object packet, ChannelPromise promise) throws Exception {
				// Outgoing packets pass the listeners the same way; on a null result the write is
				// never passed down the pipeline.
				for (PacketListener listener : listeners) {
					if (packet != null) {
						packet = listener.onPacketOutAsync(player, ctx.channel(), packet);
					}
				}
				if (packet != null) {
					super.write(ctx, packet, promise);
				}
			}

		});
	}

	private void uninject(Channel channel) {
		// Netty's remove by name throws when no such handler exists, so the handler is removed
		// only when present.
		if (channel.pipeline().get(HANDLER_NAME) != null) {
			channel.pipeline().remove(HANDLER_NAME);
		}
	}

}
