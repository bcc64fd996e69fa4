/*
 * Describes a move of the player to a target position: three coordinates, an interpolation type, a
 * duration in milliseconds and an optional float parameter. write lays these out as three floats,
 * the enum, a long and a float, and read decodes them in exactly that order. When no parameter is
 * given, NaN is sent in its place.
 */
package dialogs.shared.network.packet;

import dialogs.client.playercontrol.AnimationInterpolationType;

import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.vector.Vector3f;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SetPlayerPosAnimationPacket {
	public final Vector3f pos;
	public final AnimationInterpolationType animationInterpolationType;
	public final long durationMs;
	/**
	 * NaN when unset; since NaN never equals itself, receivers must test it with Float.isNaN
	 * rather than ==.
	 */
	public final float interpolationParam;

	private static final Logger LOGGER = LogManager.getLogger();
	
	public SetPlayerPosAnimationPacket(final Vector3f pos, final AnimationInterpolationType animationInterpolationType, final long durationMs) {
		// Used for interpolation types that need no parameter, with the parameter filled in as
		// Float.NaN.
		this(pos, animationInterpolationType, durationMs, Float.NaN);
	}
	
	public SetPlayerPosAnimationPacket(final Vector3f pos, final AnimationInterpolationType animationInterpolationType, final long durationMs, final float interpolationParam) {
		this.pos = pos;
		this.animationInterpolationType = animationInterpolationType;
		this.durationMs = durationMs;
		this.interpolationParam = interpolationParam;
	}
	
	public void write(final PacketBuffer buf) {
		buf.writeFloat(this.pos.func_195899_a());
		buf.writeFloat(this.pos.func_195900_b());
		buf.writeFloat(this.pos.func_195902_c());
		// Both sides must share the same AnimationInterpolationType constants, since read rebuilds
		// the enum from its class.
		buf.func_179249_a(this.animationInterpolationType);
		buf.writeLong(this.durationMs);
		buf.writeFloat(this.interpolationParam);
	}
	
	public static SetPlayerPosAnimationPacket read(final PacketBuffer buf) {
		try {
			// Java evaluates constructor arguments left to right, so the three readFloat calls
			// fill x, y and z in the order write emitted them.
			final Vector3f pos = new Vector3f(buf.readFloat(), buf.readFloat(), buf.readFloat());
			final AnimationInterpolationType animationInterpolationType = buf.func_179257_a(AnimationInterpolationType.class);
			final long durationMs = buf.readLong();
			final float interpolationParam = buf.readFloat();
			return new SetPlayerPosAnimationPacket(pos, animationInterpolationType, durationMs, interpolationParam);
		} catch(Exception e) {
			LOGGER.warn("Exception while reading " + SetPlayerPosAnimationPacket.class.getSimpleName() + " packet:", e);
			return null;
		}
	}
}
