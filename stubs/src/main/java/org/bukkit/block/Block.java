// Server stand-in.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.material.MaterialData;

public class Block implements BlockState, InventoryHolder {

    private final World world;
    private final int x, y, z;
    private Material type = Material.AIR;
    private MaterialData data;
    private final Inventory inventory = new Inventory();

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public void setData(MaterialData data) {
        this.data = data;
    }

    /**
     * Returns the block itself, while Bukkit returns a separate snapshot.
     */
    public BlockState getState() {
        return this;
    }

    public MaterialData getData() {
        return data;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public World getWorld() {
        return world;
    }
}
