// Server stand-in.
package net.minecraft.server.v1_8_R3;

public enum EnumParticle {
    /**
     * Only two of the server's particle constants, so their ordinals differ from the server's.
     */
    VILLAGER_HAPPY, BARRIER
}
