// Stand-in of Bukkit 1.8.8's PluginDescriptionFile (plugin.yml), for running the plug-in without a Minecraft server.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Checks nothing: a missing name, main or version reads as the text "null", where Bukkit throws
 * InvalidDescriptionException.
 */
public final class PluginDescriptionFile {
    private final Map<String, Object> map;
    private final List<String> authors = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream stream) {
        map = new Yaml().load(stream);
        if (map.get("author") != null) authors.add(map.get("author").toString());
        if (map.get("authors") != null) authors.addAll((List<String>) map.get("authors"));
    }

    public String getName() { return String.valueOf(map.get("name")); }

    public String getMain() { return String.valueOf(map.get("main")); }

    public String getVersion() { return String.valueOf(map.get("version")); }

    public List<String> getAuthors() { return authors; }

    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() {
        Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) map.get("commands");
        return commands == null ? Collections.<String, Map<String, Object>>emptyMap() : commands;
    }
}
