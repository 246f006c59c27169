// Stand-in of Bukkit 1.8.8's plug-in manager: loads, enables and disables plug-ins and calls their @EventHandler methods.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.plugin.IllegalPluginAccessException;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPluginLoader;

public class CraftPluginManager implements PluginManager {
    private final CraftServer server;
    private final JavaPluginLoader loader;
    final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final List<Handler> handlers = new ArrayList<>();

    private static class Handler {
        final Listener listener;
        final Plugin plugin;
        final Method method;
        final EventHandler info;

        Handler(Listener listener, Plugin plugin, Method method) {
            this.listener = listener;
            this.plugin = plugin;
            this.method = method;
            this.info = method.getAnnotation(EventHandler.class);
        }
    }

    CraftPluginManager(CraftServer server) {
        this.server = server;
        this.loader = new JavaPluginLoader(server);
    }

    Plugin load(File file) throws Exception {
        Plugin plugin = loader.loadPlugin(file);
        plugins.put(plugin.getName(), plugin);
        return plugin;
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        if (!plugin.isEnabled()) {
            throw new IllegalPluginAccessException("Plugin attempted to register " + listener + " while not enabled");
        }
        Set<Method> methods = new LinkedHashSet<>(Arrays.asList(listener.getClass().getMethods()));
        methods.addAll(Arrays.asList(listener.getClass().getDeclaredMethods()));
        for (Method method : methods) {
            // Takes any one-parameter @EventHandler method, even one whose parameter is not an
            // Event, whereas Bukkit's loader skips and logs such methods and also skips synthetic
            // ones.
            if (method.isAnnotationPresent(EventHandler.class) && !method.isBridge() && method.getParameterTypes().length == 1) {
                method.setAccessible(true);
                handlers.add(new Handler(listener, plugin, method));
            }
        }
    }

    // Removes the handlers of a listener, or of a plug-in when listener is null.
    public void unregister(Listener listener, Plugin plugin) {
        handlers.removeIf(h -> h.listener == listener || h.plugin == plugin);
    }

    public Plugin getPlugin(String name) { return plugins.get(name); }

    public void enablePlugin(Plugin plugin) {
        if (plugin.isEnabled()) return;
        // Registers no plugin.yml commands here, whereas Bukkit's manager registers them before
        // the loader enables the plug-in.
        server.print("[server] Enabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
        try {
            loader.enablePlugin(plugin);
        } catch (Throwable e) {
            server.print("[server] Error occurred while enabling " + plugin.getName() + ": " + e);
            e.printStackTrace();
        }
    }

    public void disablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) return;
        server.print("[server] Disabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
        callEvent(new PluginDisableEvent(plugin));
        try {
            loader.disablePlugin(plugin);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        server.getScheduler().cancelTasks(plugin);
        unregister(null, plugin);
    }

    // Handlers are called in priority order; a handler sees only events of exactly its parameter's class, as each
    // event class has its own handler list in Bukkit.
    public void callEvent(Event event) {
        for (EventPriority priority : EventPriority.values()) {
            for (Handler h : new ArrayList<>(handlers)) {
                if (h.info.priority() != priority || h.method.getParameterTypes()[0] != event.getClass()) continue;
                if (h.info.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) continue;
                try {
                    h.method.invoke(h.listener, event);
                } catch (InvocationTargetException e) {
                    // A failing handler only prints its stack trace, where Bukkit logs a
                    // could-not-pass-event error naming the plug-in; later handlers still run in
                    // both.
                    e.getCause().printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
