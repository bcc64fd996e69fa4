/*
 * An empty message whose type alone is the signal: write adds no bytes and read returns a fresh
 * instance.
 */
package dialogs.shared.network.packet;

import net.minecraft.network.PacketBuffer;

public class StopPlayerPosAnimationPacket {
	public void write(final PacketBuffer buf) {
	}
	
	public static StopPlayerPosAnimationPacket read(final PacketBuffer buf) {
		return new StopPlayerPosAnimationPacket();
	}
}
