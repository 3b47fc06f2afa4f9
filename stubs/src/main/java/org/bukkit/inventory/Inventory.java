// Server stand-in.
package org.bukkit.inventory;

import java.util.ArrayList;

import org.bukkit.Material;

public class Inventory extends ArrayList<Material> {

    /**
     * Returns nothing, while Bukkit returns the leftovers.
     */
    public void removeItem(ItemStack item) {
        remove(item.getType());
    }
}
