/*
 * Tests a dispenser planting plugin end to end on the stub server. Each test loads the plugin from
 * the test class path into a fresh temporary plugins folder, fires items from the farm dispenser,
 * and compares the server's one-line report. The report covers cancellation, what the dispenser
 * still holds, the block over the farmland, and the sounds and per-player particle packets.
 * Settings are changed by rewriting the file's text, and the tests expect each edit to take effect
 * on the next dispense without a reload.
 */
package com.GalvaZo.Farming;

import static org.bukkit.Material.*;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.material.Dispenser;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DispenserPlantingTest {

    /**
     * Paired by index: the item at i should turn the block over the farmland into the plant at i.
     */
    private static final Material[] ITEMS = {SEEDS, MELON_SEEDS, PUMPKIN_SEEDS, CARROT_ITEM, POTATO_ITEM};
    private static final Material[] PLANTS = {CROPS, MELON_STEM, PUMPKIN_STEM, CARROT, POTATO};
    /**
     * The report tail when nothing is played. There are two empty particle lists because the farm
     * has two players.
     */
    private static final String NONE = " over the farmland, sounds [], particles [] []";
    private static final String USUAL = ": dispensed as usual, AIR" + NONE;

    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();
    /**
     * JUnit builds a new instance for each test, so every test gets its own world and farm.
     */
    private final Server server = new Server();
    private final Block dispenser = server.farm();
    /**
     * The block at 0,2,0 sits on the farmland, which is at 0,1,0.
     */
    private final Block over = dispenser.getWorld().getBlockAt(0, 2, 0);
    private File settings;

    @Before
    public void enable() throws Exception {
        JavaPlugin.load(server, getClass().getClassLoader(), plugins.getRoot());
        // JavaPlugin.load puts the data folder at plugins/<name from plugin.yml>, so this path
        // only works if that name is DispenserPlanting.
        settings = new File(plugins.getRoot(), "DispenserPlanting/settings.yml");
    }

    private String read() throws Exception {
        return new String(Files.readAllBytes(settings.toPath()), "UTF-8");
    }

    /**
     * This is a plain text replace that changes every match. If `from` is absent, the file stays
     * as it was without any error.
     */
    private void edit(String from, String to) throws Exception {
        Files.write(settings.toPath(), read().replace(from, to).getBytes("UTF-8"));
    }

    private void assertDispensed(Material item, String report) throws Exception {
        assertEquals(item + report, server.dispense(dispenser, item));
    }

    /**
     * The sound is placed at the block corner (0.0,2.0,0.0) and the particles at its centre (0.5).
     * The particle text is repeated once per player.
     */
    private static String cancelled(String holds, Material block, String sound, String particle) {
        return ": cancelled, holds " + holds + ", " + block + " over the farmland, sounds [" + sound + " at 0.0,2.0,0.0 volume 1.0 pitch 0.5],"
                + " particles [" + particle + "] [" + particle + "]";
    }

    @Test
    public void enableWritesTheDefaultsOnlyWhenThereIsNoFile() throws Exception {
        assertEquals("# DispenserPlanting by FieldHand\u2122\nUseSounds: true\nUseParticles: true\nPotato:\n  Enable: true\n"
                + "Weed:\n  Enable: true\nPumpkin:\n  Enable: true\nMelon:\n  Enable: true\nCarrot:\n  Enable: true\n", read());
        // Reloading after dropping the Carrot section must leave the file untouched, so the
        // defaults are only written when no file exists.
        edit("Carrot:\n  Enable: true\n", "");
        String edited = read();
        JavaPlugin.load(server, getClass().getClassLoader(), plugins.getRoot());
        assertEquals(edited, read());
    }

    @Test
    public void plantsEachCropOverTheFarmland() throws Exception {
        for (int i = 0; i < ITEMS.length; i++) {
            // This reset is needed because the previous pass left a plant here.
            over.setType(AIR);
            // "holds []" means the plugin took the item back out of the dispenser.
            assertDispensed(ITEMS[i], cancelled("[]", PLANTS[i], "DIG_GRASS", "VILLAGER_HAPPY at 0.5,2.0,0.5 count 10"));
        }
    }

    @Test
    public void holdsTheItemBackWhenTheSpaceIsTaken() throws Exception {
        over.setType(STONE);
        for (Material item : ITEMS) {
            // When the space is taken, the item stays in the dispenser and the stone is left in
            // place.
            assertDispensed(item, cancelled("[" + item + "]", STONE, "FIRE_IGNITE", "BARRIER at 0.5,2.0,0.5 count 1"));
        }
    }

    @Test
    public void settingsAreReadOnEveryDispense() throws Exception {
        edit("UseSounds: true\nUseParticles: true", "UseSounds: false\nUseParticles: false");
        for (int i = 0; i < ITEMS.length; i++) {
            over.setType(AIR);
            assertDispensed(ITEMS[i], ": cancelled, holds [], " + PLANTS[i] + NONE);
            // There is no reset first, so the plant from the line above fills the space. The
            // dispense is cancelled and the item is kept, still with no sound or particles.
            assertDispensed(ITEMS[i], ": cancelled, holds [" + ITEMS[i] + "], " + PLANTS[i] + NONE);
        }
        // Without this the last plant would remain, and the report would not show AIR.
        over.setType(AIR);
        // The replace changes every crop's Enable line at once.
        edit("Enable: true", "Enable: false");
        for (Material item : ITEMS) {
            assertDispensed(item, USUAL);
        }
    }

    @Test
    public void leavesOtherItemsAndBlocksAlone() throws Exception {
        assertDispensed(STONE, USUAL);
        // A dispenser that does not face up is ignored.
        dispenser.setData(new Dispenser(BlockFace.NORTH));
        assertDispensed(SEEDS, USUAL);
        dispenser.setData(new Dispenser(BlockFace.UP));
        // The facing is restored, but the block is now a dropper.
        dispenser.setType(DROPPER);
        assertDispensed(SEEDS, USUAL);
        dispenser.setType(DISPENSER);
        // The dispenser is back, but the farmland under the target block is gone.
        dispenser.getWorld().getBlockAt(0, 1, 0).setType(AIR);
        assertDispensed(SEEDS, USUAL);
    }
}
