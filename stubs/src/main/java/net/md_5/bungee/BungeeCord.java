// Stand-in of the BungeeCord proxy, for running the BungeeCord plug-in without a proxy.
package net.md_5.bungee;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.Collection;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyConfig;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.ReconnectHandler;
import net.md_5.bungee.api.Title;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ConfigurationAdapter;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.PluginManager;
import net.md_5.bungee.api.scheduler.TaskScheduler;

public class BungeeCord extends ProxyServer {
    private final Logger logger = Logger.getLogger("BungeeCord");
    private final PluginManager pluginManager = new PluginManager(this);
    private final File pluginsFolder;
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) { System.out.println("[console] " + message); }
        public void sendMessage(BaseComponent message) { sendMessage(message.toPlainText()); }
        // getName, hasPermission and sendMessages throw here, whereas BungeeCord's console returns
        // CONSOLE, returns true and sends each message.
        public String getName() { throw new UnsupportedOperationException(); }
        public void sendMessages(String... messages) { throw new UnsupportedOperationException(); }
        public void sendMessage(BaseComponent... message) { throw new UnsupportedOperationException(); }
        public Collection<String> getGroups() { throw new UnsupportedOperationException(); }
        public void addGroups(String... groups) { throw new UnsupportedOperationException(); }
        public void removeGroups(String... groups) { throw new UnsupportedOperationException(); }
        public boolean hasPermission(String permission) { throw new UnsupportedOperationException(); }
        public void setPermission(String permission, boolean value) { throw new UnsupportedOperationException(); }
        public Collection<String> getPermissions() { throw new UnsupportedOperationException(); }
    };

    private BungeeCord(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
    }

    public static BungeeCord getInstance() {
        return (BungeeCord) ProxyServer.getInstance();
    }

    public static void main(String[] args) {
        // The plugins folder is the directory holding the file named by the first argument. main
        // only loads, enables and lists plugins, starting no listeners or console as BungeeCord
        // does.
        BungeeCord proxy = new BungeeCord(new File(args[0]).getAbsoluteFile().getParentFile());
        ProxyServer.setInstance(proxy);
        proxy.pluginManager.detectPlugins(proxy.pluginsFolder);
        proxy.pluginManager.loadPlugins();
        proxy.pluginManager.enablePlugins();
        String names = proxy.pluginManager.getPlugins().stream().map(p -> p.getDescription().getName()).collect(Collectors.joining(", "));
        System.out.println("[proxy] plugins: " + (names.isEmpty() ? "(none)" : names));
    }

    public Logger getLogger() { return logger; }
    public PluginManager getPluginManager() { return pluginManager; }
    public File getPluginsFolder() { return pluginsFolder; }
    public CommandSender getConsole() { return console; }
    /**
     * From here on every method throws UnsupportedOperationException, where BungeeCord's proxy
     * answers or acts. Only the logger, plugin manager, plugins folder and console work.
     */
    public String getName() { throw new UnsupportedOperationException(); }
    public String getVersion() { throw new UnsupportedOperationException(); }
    public String getTranslation(String name, Object... args) { throw new UnsupportedOperationException(); }
    public Collection<ProxiedPlayer> getPlayers() { throw new UnsupportedOperationException(); }
    public ProxiedPlayer getPlayer(String name) { throw new UnsupportedOperationException(); }
    public ProxiedPlayer getPlayer(UUID uuid) { throw new UnsupportedOperationException(); }
    public Map<String, ServerInfo> getServers() { throw new UnsupportedOperationException(); }
    public ServerInfo getServerInfo(String name) { throw new UnsupportedOperationException(); }
    public ConfigurationAdapter getConfigurationAdapter() { throw new UnsupportedOperationException(); }
    public void setConfigurationAdapter(ConfigurationAdapter adapter) { throw new UnsupportedOperationException(); }
    public ReconnectHandler getReconnectHandler() { throw new UnsupportedOperationException(); }
    public void setReconnectHandler(ReconnectHandler handler) { throw new UnsupportedOperationException(); }
    public void stop() { throw new UnsupportedOperationException(); }
    public void stop(String reason) { throw new UnsupportedOperationException(); }
    public void registerChannel(String channel) { throw new UnsupportedOperationException(); }
    public void unregisterChannel(String channel) { throw new UnsupportedOperationException(); }
    public Collection<String> getChannels() { throw new UnsupportedOperationException(); }
    public String getGameVersion() { throw new UnsupportedOperationException(); }
    public int getProtocolVersion() { throw new UnsupportedOperationException(); }
    public ServerInfo constructServerInfo(String name, InetSocketAddress address, String motd, boolean restricted) { throw new UnsupportedOperationException(); }
    public ServerInfo constructServerInfo(String name, SocketAddress address, String motd, boolean restricted) { throw new UnsupportedOperationException(); }
    public TaskScheduler getScheduler() { throw new UnsupportedOperationException(); }
    public int getOnlineCount() { throw new UnsupportedOperationException(); }
    public void broadcast(String message) { throw new UnsupportedOperationException(); }
    public void broadcast(BaseComponent... message) { throw new UnsupportedOperationException(); }
    public void broadcast(BaseComponent message) { throw new UnsupportedOperationException(); }
    public Collection<String> getDisabledCommands() { throw new UnsupportedOperationException(); }
    public ProxyConfig getConfig() { throw new UnsupportedOperationException(); }
    public Collection<ProxiedPlayer> matchPlayer(String match) { throw new UnsupportedOperationException(); }
    public Title createTitle() { throw new UnsupportedOperationException(); }
    public Unsafe unsafe() { throw new UnsupportedOperationException(); }
}
