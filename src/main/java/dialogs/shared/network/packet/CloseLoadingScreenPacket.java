/*
 * An empty message whose type alone is the signal: write adds no bytes and read consumes none.
 */
package dialogs.shared.network.packet;

import net.minecraft.network.PacketBuffer;

public class CloseLoadingScreenPacket {
	public void write(final PacketBuffer buf) {
	}
	
	public static CloseLoadingScreenPacket read(final PacketBuffer buf) {
		return new CloseLoadingScreenPacket();
	}
}
