/*
 * Reports the result of a registration attempt in the same shape as the login response. A boolean
 * flag is sent first, followed by an error message only on failure.
 */
package dialogs.shared.network.packet;

import net.minecraft.network.PacketBuffer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AMRegisterResponsePacket {
	private static final Logger LOGGER = LogManager.getLogger();
	
	public final boolean success;
	public final String errorMessage;
	
	public AMRegisterResponsePacket() {
		this(null);
	}
	
	public AMRegisterResponsePacket(final String errorMessage) {
		// The no-argument constructor passes null and so builds a success response; any non-null
		// message builds a failure.
		this.success = errorMessage == null;
		this.errorMessage = errorMessage;
	}

	public void write(final PacketBuffer buf) {
		buf.writeBoolean(this.success);
		// Writing the message only when success is false matches read, which reads a string only
		// after a false flag; writing it unconditionally would leave unread bytes.
		if(!this.success)
			buf.func_180714_a(this.errorMessage);
	}
	
	public static AMRegisterResponsePacket read(final PacketBuffer buf) {
		try {
			final boolean success = buf.readBoolean();
			if(success)
				return new AMRegisterResponsePacket();
			// Failure path: the message follows the flag, and a decoding error here is logged and
			// returns null.
			final String errorMessage = buf.func_218666_n();
			return new AMRegisterResponsePacket(errorMessage);
		} catch(Exception e) {
			LOGGER.warn("Exception while reading " + AMRegisterResponsePacket.class.getSimpleName() + " packet:", e);
			return null;
		}
	}
}
