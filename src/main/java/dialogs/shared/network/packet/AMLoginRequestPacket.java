/*
 * Carries a username and password: write puts the two strings into the buffer, username first, and
 * read takes them back in that same order.
 */
package dialogs.shared.network.packet;

import net.minecraft.network.PacketBuffer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AMLoginRequestPacket {
	private static final Logger LOGGER = LogManager.getLogger();
	
	public final String username, password;
	
	public AMLoginRequestPacket(final String username, final String password) {
		this.username = username;
		this.password = password;
	}

	public void write(final PacketBuffer buf) {
		buf.func_180714_a(this.username);
		buf.func_180714_a(this.password);
	}
	
	public static AMLoginRequestPacket read(final PacketBuffer buf) {
		try {
			// Each string is read with a limit of Short.MAX_VALUE (32767), and any exception
			// during decoding is logged and turns into null, so callers must check for null.
			final String username = buf.func_150789_c(Short.MAX_VALUE);
			final String password = buf.func_150789_c(Short.MAX_VALUE);
			return new AMLoginRequestPacket(username, password);
		} catch(Exception e) {
			LOGGER.warn("Exception while reading " + AMLoginRequestPacket.class.getSimpleName() + " packet:", e);
			return null;
		}
	}
}
