/*
 * Carries a text component to display and an integer tick count. The text is written first and the
 * count second, and read follows that order, logging and returning null if decoding fails.
 */
package dialogs.shared.network.packet;

import net.minecraft.network.PacketBuffer;
import net.minecraft.util.text.ITextComponent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class OpenLoadingScreenPacket {
	private static final Logger LOGGER = LogManager.getLogger();
	
	public final ITextComponent loadingText;
	/**
	 * Tick count passed through as given, with no bound enforced by this class.
	 */
	public final int maxOpenTickCount;

	public OpenLoadingScreenPacket(final ITextComponent loadingText, final int maxOpenTickCount) {
		this.loadingText = loadingText;
		this.maxOpenTickCount = maxOpenTickCount;
	}

	public void write(final PacketBuffer buf) {
		buf.func_179256_a(this.loadingText);
		buf.writeInt(this.maxOpenTickCount);
	}
	
	public static OpenLoadingScreenPacket read(final PacketBuffer buf) {
		try {
			// The text must be decoded before the int because write put it first; reading them the
			// other way round would misread both fields.
			final ITextComponent loadingText = buf.func_179258_d();
			final int maxOpenTickCount = buf.readInt();
			return new OpenLoadingScreenPacket(loadingText, maxOpenTickCount);
		} catch(Exception e) {
			LOGGER.warn("Exception while reading " + OpenLoadingScreenPacket.class.getSimpleName() + " packet:", e);
			return null;
		}
	}
}
