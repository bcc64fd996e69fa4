/*
 * Carries two integer character limits, one for the username and one for the password. They are
 * written as two ints in that order and read back in that order, and a failed read is logged and
 * returns null.
 */
package dialogs.shared.network.packet;

import net.minecraft.network.PacketBuffer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class OpenAMMainScreenPacket {
	private static final Logger LOGGER = LogManager.getLogger();
	
	public final int maxUsernameChars, maxPasswordChars;

	public OpenAMMainScreenPacket(final int maxUsernameChars, final int maxPasswordChars) {
		this.maxUsernameChars = maxUsernameChars;
		this.maxPasswordChars = maxPasswordChars;
	}

	public void write(final PacketBuffer buf) {
		// Neither side checks the range, so zero or negative limits pass through unchanged.
		buf.writeInt(this.maxUsernameChars);
		buf.writeInt(this.maxPasswordChars);
	}
	
	public static OpenAMMainScreenPacket read(final PacketBuffer buf) {
		try {
			final int maxUsernameChars = buf.readInt();
			final int maxPasswordChars = buf.readInt();
			return new OpenAMMainScreenPacket(maxUsernameChars, maxPasswordChars);
		} catch(Exception e) {
			LOGGER.warn("Exception while reading " + OpenAMMainScreenPacket.class.getSimpleName() + " packet:", e);
			return null;
		}
	}
}
