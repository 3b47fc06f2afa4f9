// Server stand-in.
package net.minecraft.server.v1_8_R3;

import java.util.ArrayList;
import java.util.List;

public class PlayerConnection {

    public final List<Object> sent = new ArrayList<>();

    /**
     * Records packets instead of sending them.
     */
    public void sendPacket(PacketPlayOutWorldParticles packet) {
        sent.add(packet);
    }
}
