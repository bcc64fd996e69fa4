/*
 * Reports the result of a login attempt. Success is derived from whether an error message is
 * present, and the message is sent after the boolean flag only when the attempt failed.
 */
package dialogs.shared.network.packet;

import net.minecraft.network.PacketBuffer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AMLoginResponsePacket {
	private static final Logger LOGGER = LogManager.getLogger();
	
	public final boolean success;
	public final String errorMessage;
	
	public AMLoginResponsePacket() {
		this(null);
	}
	
	public AMLoginResponsePacket(final String errorMessage) {
		// A null message means success and any non-null message means failure, so the two fields
		// can never disagree.
		this.success = errorMessage == null;
		this.errorMessage = errorMessage;
	}

	public void write(final PacketBuffer buf) {
		buf.writeBoolean(this.success);
		if(!this.success)
			buf.func_180714_a(this.errorMessage);
	}
	
	public static AMLoginResponsePacket read(final PacketBuffer buf) {
		try {
			final boolean success = buf.readBoolean();
			// On success no message follows the flag, so reading stops here; an exception at any
			// point is logged and gives null.
			if(success)
				return new AMLoginResponsePacket();
			final String errorMessage = buf.func_218666_n();
			return new AMLoginResponsePacket(errorMessage);
		} catch(Exception e) {
			LOGGER.warn("Exception while reading " + AMLoginResponsePacket.class.getSimpleName() + " packet:", e);
			return null;
		}
	}
}
