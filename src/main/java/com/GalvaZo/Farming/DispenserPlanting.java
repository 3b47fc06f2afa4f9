/*
 * Lets an upward-facing dispenser plant seeds, carrots or potatoes onto farmland directly above
 * it, instead of shooting the item out. onEnable registers the plugin as its own listener and
 * writes a default settings.yml if none exists. The dispense handler rereads that file on every
 * event, checks the block layout and item type, then either places the crop, consumes the item and
 * cancels the dispense, or cancels it with failure effects. playParticles sends a raw particle
 * packet to each player in the world.
 */
package com.GalvaZo.Farming;

import java.io.File;
import java.io.IOException;

import net.minecraft.server.v1_8_R3.EnumParticle;
import net.minecraft.server.v1_8_R3.PacketPlayOutWorldParticles;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.BlockFace;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.material.Dispenser;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * One class is both the plugin and its event listener, so registration passes this for both roles.
 */
public class DispenserPlanting extends JavaPlugin implements Listener {

    /**
     * Runs once at plugin load; the handler depends on the listener registration made here.
     */
    public void onEnable() {
        this.getServer().getPluginManager().registerEvents(this, this);
        // The settings file lives in the plugin's data folder, and the handler opens the same
        // path.
        File file = new File(this.getDataFolder() + "/", "settings.yml");
        // Defaults are written only when the file is absent, so a server owner's later edits are
        // never overwritten.
        if (!file.exists()) {
            YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
            cfg.options().header("DispenserPlanting by FieldHand\u2122");
            cfg.set("UseSounds", true);
            cfg.set("UseParticles", true);
            cfg.set("Potato.Enable", true);
            cfg.set("Weed.Enable", true);
            cfg.set("Potato.Enable", true);
            cfg.set("Pumpkin.Enable", true);
            cfg.set("Melon.Enable", true);
            cfg.set("Carrot.Enable", true);
            try {
                cfg.save(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fires for each dispense; the method decides whether to take over the item or leave vanilla
     * behaviour alone.
     */
    @EventHandler
    public void onBlockDispenseEvent(BlockDispenseEvent e) {
        // Location.add changes this object in place, so loc climbs one block with each add call
        // below and is then reused for placement, sound and particles.
        Location loc = e.getBlock().getLocation();

        //Booleans
        File file = new File(this.getDataFolder() + "/", "settings.yml");
        // The file is reread on every dispense, so toggles edited on disk apply without a restart,
        // at the cost of file reads per event.
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        // getBoolean yields false for a missing key, so a deleted entry disables that feature.
        boolean useSound = cfg.getBoolean("UseSounds");
        boolean useParticles = cfg.getBoolean("UseParticles");
        boolean usePotato = cfg.getBoolean("Potato.Enable");
        boolean useCarrot = cfg.getBoolean("Carrot.Enable");
        boolean useMelon = cfg.getBoolean("Melon.Enable");
        boolean usePumpkin = cfg.getBoolean("Pumpkin.Enable");
        boolean useWeed = cfg.getBoolean("Weed.Enable");

        // Only real dispenser blocks continue; other block types keep their normal dispense.
        if (e.getBlock().getType() == Material.DISPENSER) {
            // The block's material data holds the facing direction used in the next check.
            Dispenser dis = (Dispenser) e.getBlock().getState().getData();

            // Planting needs the dispenser to point straight up at the farmland.
            if (dis.getFacing() == BlockFace.UP) {
                // After this add, loc is one block above the dispenser; e.g. a dispenser at y=64
                // checks y=65 for farmland.
                if (loc.add(0, 1, 0).getBlock().getType() == Material.SOIL) {
                    // If the item matches no enabled crop, no branch runs and the event stays
                    // uncancelled, so the item dispenses normally.
                    if (e.getItem().getType() == Material.SEEDS && useWeed) {
                        // The second add moves loc to two above the dispenser (y=66 in the
                        // example), the space on top of the farmland.
                        if (loc.add(0, 1, 0).getBlock().getType() == Material.AIR) {
                            // The crop goes into the air block just checked.
                            loc.getBlock().setType(Material.CROPS);
                            if (useSound) {
                                e.getBlock().getWorld().playSound(loc, Sound.DIG_GRASS, 1, (float) 0.5);
                            }
                            if (useParticles) {
                                playParticles(EnumParticle.VILLAGER_HAPPY, loc, 10);
                            }
                            ((InventoryHolder) e.getBlock().getState()).getInventory().removeItem(e.getItem());
                            // The item was already taken from the dispenser inventory by hand, and
                            // cancelling stops the vanilla dispense from ejecting or removing a
                            // second copy.
                            e.setCancelled(true);
                        } else {
                            // When the space above the farmland is occupied, the dispense is still
                            // cancelled, so the item stays in the dispenser and only the barrier
                            // particle and fire sound signal the failure.
                            e.setCancelled(true);
                            if (useParticles) {
                                playParticles(EnumParticle.BARRIER, loc, 1);
                            }
                            if (useSound) {
                                e.getBlock().getWorld().playSound(loc, Sound.FIRE_IGNITE, 1, (float) 0.5);
                            }
                        }
                    } else if (e.getItem().getType() == Material.MELON_SEEDS && useMelon) {
                        // Only one else-if branch runs per event, so this add is still the second
                        // one and lands at two above the dispenser.
                        if (loc.add(0, 1, 0).getBlock().getType() == Material.AIR) {
                            loc.getBlock().setType(Material.MELON_STEM);
                            if (useSound) {
                                e.getBlock().getWorld().playSound(loc, Sound.DIG_GRASS, 1, (float) 0.5);
                            }
                            if (useParticles) {
                                playParticles(EnumParticle.VILLAGER_HAPPY, loc, 10);
                            }
                            ((InventoryHolder) e.getBlock().getState()).getInventory().removeItem(e.getItem());
                            e.setCancelled(true);
                        } else {
                            e.setCancelled(true);
                            if (useParticles) {
                                playParticles(EnumParticle.BARRIER, loc, 1);
                            }
                            if (useSound) {
                                e.getBlock().getWorld().playSound(loc, Sound.FIRE_IGNITE, 1, (float) 0.5);
                            }
                        }
                    } else if (e.getItem().getType() == Material.PUMPKIN_SEEDS && usePumpkin) {
                        if (loc.add(0, 1, 0).getBlock().getType() == Material.AIR) {
                            loc.getBlock().setType(Material.PUMPKIN_STEM);
                            if (useSound) {
                                e.getBlock().getWorld().playSound(loc, Sound.DIG_GRASS, 1, (float) 0.5);
                            }
                            if (useParticles) {
                                playParticles(EnumParticle.VILLAGER_HAPPY, loc, 10);
                            }
                            ((InventoryHolder) e.getBlock().getState()).getInventory().removeItem(e.getItem());
                            e.setCancelled(true);
                        } else {
                            e.setCancelled(true);
                            if (useParticles) {
                                playParticles(EnumParticle.BARRIER, loc, 1);
                            }
                            if (useSound) {
                                e.getBlock().getWorld().playSound(loc, Sound.FIRE_IGNITE, 1, (float) 0.5);
                            }
                        }
                    } else if (e.getItem().getType() == Material.CARROT_ITEM && useCarrot) {
                        if (loc.add(0, 1, 0).getBlock().getType() == Material.AIR) {
                            loc.getBlock().setType(Material.CARROT);
                            if (useSound) {
                                e.getBlock().getWorld().playSound(loc, Sound.DIG_GRASS, 1, (float) 0.5);
                            }
                            if (useParticles) {
                                playParticles(EnumParticle.VILLAGER_HAPPY, loc, 10);
                            }
                            ((InventoryHolder) e.getBlock().getState()).getInventory().removeItem(e.getItem());
                            e.setCancelled(true);
                        } else {
                            e.setCancelled(true);
                            if (useParticles) {
                                playParticles(EnumParticle.BARRIER, loc, 1);
                            }
                            if (useSound) {
                                e.getBlock().getWorld().playSound(loc, Sound.FIRE_IGNITE, 1, (float) 0.5);
                            }
                        }
                    } else if (e.getItem().getType() == Material.POTATO_ITEM && usePotato) {
                        if (loc.add(0, 1, 0).getBlock().getType() == Material.AIR) {
                            loc.getBlock().setType(Material.POTATO);
                            if (useSound) {
                                e.getBlock().getWorld().playSound(loc, Sound.DIG_GRASS, 1, (float) 0.5);
                            }
                            if (useParticles) {
                                playParticles(EnumParticle.VILLAGER_HAPPY, loc, 10);
                            }
                            ((InventoryHolder) e.getBlock().getState()).getInventory().removeItem(e.getItem());
                            e.setCancelled(true);
                        } else {
                            e.setCancelled(true);
                            if (useParticles) {
                                playParticles(EnumParticle.BARRIER, loc, 1);
                            }
                            if (useSound) {
                                e.getBlock().getWorld().playSound(loc, Sound.FIRE_IGNITE, 1, (float) 0.5);
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Effects are sent as packets straight to clients rather than spawned in the world, and loc
     * here is the crop space two above the dispenser.
     */
    public void playParticles(EnumParticle particle, Location loc, int amount) {
        // Adding 0.5 to x and z centres the effect on the block column while y stays at its base;
        // the 0.2 offsets spread particles about that point, amount sets the count (10 on success,
        // 1 for the barrier), and the empty int array passes no extra particle data.
        PacketPlayOutWorldParticles packet = new PacketPlayOutWorldParticles(particle, false, (float) loc.getX() + 0.5F, (float) loc.getY(), (float) loc.getZ() + 0.5F, 0.2F, 0.2F, 0.2F, 0.2F, amount, new int[0]);
        // One packet is built and sent to every player in the world it shows in.
        for (Player player : loc.getWorld().getPlayers()) {
            ((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
        }
    }

}
