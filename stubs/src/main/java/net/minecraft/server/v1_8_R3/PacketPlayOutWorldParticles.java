// Server stand-in.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutWorldParticles {

    private final String text;

    public PacketPlayOutWorldParticles(EnumParticle particle, boolean longDistance, float x, float y, float z,
            float offsetX, float offsetY, float offsetZ, float speed, int count, int... data) {
        // Drops the offsets, speed and data, which the real packet carries.
        text = particle + " at " + x + "," + y + "," + z + " count " + count;
    }

    public String toString() {
        return text;
    }
}
