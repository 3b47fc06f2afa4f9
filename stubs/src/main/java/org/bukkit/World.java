// Server stand-in.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class World {

    private final Map<String, Block> blocks = new HashMap<>();
    public final List<String> sounds = new ArrayList<>();
    private final List<Player> players = new ArrayList<>();

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + "," + y + "," + z, key -> new Block(this, x, y, z));
    }

    public List<Player> getPlayers() {
        return players;
    }

    /**
     * Records a line instead of playing the sound to players.
     */
    public void playSound(Location loc, Sound sound, float volume, float pitch) {
        sounds.add(sound + " at " + loc + " volume " + volume + " pitch " + pitch);
    }
}
