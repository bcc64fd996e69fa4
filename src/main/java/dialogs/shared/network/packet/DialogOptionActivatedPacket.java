/*
 * Carries a dialog id and the chosen option index as two ints. Read must take them in the same
 * order write puts them. A failed read is logged and yields null instead of throwing.
 */
package dialogs.shared.network.packet;

import net.minecraft.network.PacketBuffer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DialogOptionActivatedPacket {

  private static final Logger LOGGER = LogManager.getLogger();

  public final int dialogId;
  public final int optionIndex;

  public DialogOptionActivatedPacket(final int dialogId, final int optionIndex) {
    this.dialogId = dialogId;
    this.optionIndex = optionIndex;
  }

  public void write(final PacketBuffer buf) {
    buf.writeInt(this.dialogId);
    buf.writeInt(this.optionIndex);
  }

  public static DialogOptionActivatedPacket read(final PacketBuffer buf) {
    try {
      final int dialogId = buf.readInt();
      final int optionIndex = buf.readInt();

      return new DialogOptionActivatedPacket(dialogId, optionIndex);
    } catch (final Exception exc) {
      LOGGER.warn("Exception while reading " + DialogOptionActivatedPacket.class.getSimpleName() + " packet:", exc);
      return null;
    }
  }
}
