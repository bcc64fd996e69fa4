/*
 * Serializes a dialog to be opened: its id, an NPC texture as a byte array, a title, body text and
 * a list of option texts. The constructor replaces a null texture or a null option list with an
 * empty one, so write never meets null there. Read follows write's field order, and it logs and
 * returns null if decoding fails.
 */
package dialogs.shared.network.packet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.network.PacketBuffer;
import net.minecraft.util.text.ITextComponent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class OpenDialogPacket {

  private static final Logger LOGGER = LogManager.getLogger();

  public final int dialogId;
  public final byte[] npcTextureBytes;
  public final ITextComponent dialogTitle;
  public final ITextComponent dialogText;
  public final List<ITextComponent> dialogOptions;

  public OpenDialogPacket(final int dialogId,
                          final byte[] npcTextureBytes,
                          final ITextComponent dialogTitle,
                          final ITextComponent dialogText,
                          final List<ITextComponent> dialogOptions) {
    this.dialogId = dialogId;
    this.npcTextureBytes = npcTextureBytes == null ? new byte[0] : npcTextureBytes;
    this.dialogTitle = dialogTitle;
    this.dialogText = dialogText;
    this.dialogOptions = dialogOptions == null ? Collections.emptyList() : dialogOptions;
  }

  public void write(final PacketBuffer buf) {
    buf.writeInt(this.dialogId);
    buf.func_179250_a(this.npcTextureBytes);
    buf.func_179256_a(this.dialogTitle);
    buf.func_179256_a(this.dialogText);

    // The option count goes before the options so that read knows how many text components follow.
    buf.writeInt(this.dialogOptions.size());
    for (int i = 0; i < this.dialogOptions.size(); ++i) {
      buf.func_179256_a(this.dialogOptions.get(i));
    }
  }

  public static OpenDialogPacket read(final PacketBuffer buf) {
    try {
      final int dialogId = buf.readInt();
      // The cap passed in is the number of unread bytes, so a texture length prefix cannot claim
      // more than the buffer holds.
      final byte[] npcTextureBytes = buf.func_189425_b(buf.readableBytes());
      final ITextComponent dialogTitle = buf.func_179258_d();
      final ITextComponent dialogText = buf.func_179258_d();

      final int numOptions = buf.readInt();
      // Each option needs at least one byte, so a count above the remaining bytes cannot be
      // genuine. Rejecting it also stops ArrayList from preallocating for a bogus count such as
      // 2,000,000,000.
      if (numOptions < 0 || numOptions > buf.readableBytes()) {
        throw new IllegalArgumentException("Invalid option count: " + numOptions);
      }
      final List<ITextComponent> dialogOptions = new ArrayList<>(numOptions);
      for (int i = 0; i < numOptions; ++i) {
        dialogOptions.add(buf.func_179258_d());
      }

      return new OpenDialogPacket(dialogId, npcTextureBytes, dialogTitle, dialogText, dialogOptions);
    } catch (final Exception exc) {
      LOGGER.warn("Exception while reading " + OpenDialogPacket.class.getSimpleName() + " packet:", exc);
      return null;
    }
  }
}
