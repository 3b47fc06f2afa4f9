// Server stand-in.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.material.MaterialData;

public class Block {

    private final World world;
    private final int x, y, z;
    private Material type = Material.AIR;
    private MaterialData data;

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

    public BlockState getState() {
        return () -> data;
    }

    public World getWorld() {
        return world;
    }
}
