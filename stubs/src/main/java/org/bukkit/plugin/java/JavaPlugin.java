// Server stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

import org.bukkit.Server;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {

    private Server server;
    private File dataFolder;

    /**
     * Enables the plugin as soon as it is built, with no onLoad step as Bukkit has.
     */
    public static void load(Server server, ClassLoader loader, File plugins) throws Exception {
        Map<String, String> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main")).getConstructor().newInstance();
        plugin.server = server;
        plugin.dataFolder = new File(plugins, description.get("name"));
        plugin.onEnable();
    }

    public Server getServer() {
        return server;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public void onEnable() {
    }
}
