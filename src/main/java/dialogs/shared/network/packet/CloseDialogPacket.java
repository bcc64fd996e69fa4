/*
 * Signals a dialog close with no payload: writing adds no bytes, reading consumes none.
 */
package dialogs.shared.network.packet;

import net.minecraft.network.PacketBuffer;

public class CloseDialogPacket {

  public void write(final PacketBuffer buf) {
    // empty
  }

  public static CloseDialogPacket read(final PacketBuffer buf) {
    return new CloseDialogPacket();
  }
}
