// Server stand-in.
package org.bukkit.block;

import org.bukkit.material.MaterialData;

public interface BlockState {

    MaterialData getData();
}
