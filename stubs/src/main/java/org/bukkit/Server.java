// Server stand-in.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.Dispenser;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A concrete test harness, unlike Bukkit, where Server is an interface.
 */
public class Server {

    private final PluginManager pluginManager = new PluginManager();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** A dispenser facing up at 0,0,0, farmland on it, air over that; two players. */
    public Block farm() {
        World world = new World();
        Block dispenser = world.getBlockAt(0, 0, 0);
        dispenser.setType(Material.DISPENSER);
        dispenser.setData(new Dispenser(BlockFace.UP));
        world.getBlockAt(0, 1, 0).setType(Material.SOIL);
        world.getPlayers().add(new CraftPlayer());
        world.getPlayers().add(new CraftPlayer());
        return dispenser;
    }

    /** Loads the item and fires it, then tells and forgets what it did. */
    public String dispense(Block dispenser, Material item) throws ReflectiveOperationException {
        // The item is never ejected, even when the event is not cancelled, unlike a real
        // dispenser. Only a listener removes it.
        dispenser.getInventory().add(item);
        BlockDispenseEvent event = new BlockDispenseEvent(dispenser, new ItemStack(item));
        pluginManager.callEvent(event);
        List<String> sounds = dispenser.getWorld().sounds;
        String report = item + (event.isCancelled() ? ": cancelled, holds " + dispenser.getInventory() : ": dispensed as usual") + ", "
                + dispenser.getLocation().add(0, 2, 0).getBlock().getType() + " over the farmland, sounds " + sounds + ", particles";
        dispenser.getInventory().clear();
        sounds.clear();
        for (Player player : dispenser.getWorld().getPlayers()) {
            List<Object> sent = ((CraftPlayer) player).getHandle().playerConnection.sent;
            report += " " + sent;
            sent.clear();
        }
        return report;
    }

    /** Enables the jars in ./plugins, then fires each item in args from the farm. */
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        File plugins = new File("plugins");
        plugins.mkdirs();
        for (File jar : plugins.listFiles((folder, name) -> name.endsWith(".jar"))) {
            JavaPlugin.load(server, new URLClassLoader(new URL[] {jar.toURI().toURL()}), plugins);
        }
        Block dispenser = server.farm();
        for (String name : args) {
            System.out.println(server.dispense(dispenser, Material.valueOf(name)));
        }
    }
}
