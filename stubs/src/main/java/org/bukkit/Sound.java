// Server stand-in.
package org.bukkit;

public enum Sound {
    DIG_GRASS, FIRE_IGNITE
}
