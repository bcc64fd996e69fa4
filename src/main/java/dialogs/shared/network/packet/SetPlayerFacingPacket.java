/*
 * Carries a target facing for the player: yaw, pitch, an interpolation type, a duration in
 * milliseconds and an extra interpolation parameter. The constructor normalizes both angles. Read
 * passes the decoded values through that same constructor, so received angles are normalized
 * again. Decoding failures are logged and produce null.
 */
package dialogs.shared.network.packet;

import dialogs.client.playercontrol.AnimationInterpolationType;

import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.MathHelper;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SetPlayerFacingPacket {

  private static final Logger LOGGER = LogManager.getLogger();

  public final float yaw;
  public final float pitch;
  public final AnimationInterpolationType animationInterpolationType;
  public final long durationMs;
  public final float interpolationParam;

  public SetPlayerFacingPacket(final float yaw,
                               final float pitch,
                               final AnimationInterpolationType animationInterpolationType,
                               final long durationMs) {
    // NaN stands for an interpolation parameter the caller did not give. It is written and read
    // like any other float.
    this(yaw, pitch, animationInterpolationType, durationMs, Float.NaN);
  }

  public SetPlayerFacingPacket(final float yaw,
                               final float pitch,
                               final AnimationInterpolationType animationInterpolationType,
                               final long durationMs,
                               final float interpolationParam) {
    // Wraps yaw into the range of -180 to 180 degrees, so 270 becomes -90.
    this.yaw = MathHelper.func_76142_g(yaw);
    // Pitch is clamped rather than wrapped, so 120 becomes 90 and -100 becomes -90.
    this.pitch = MathHelper.func_76131_a(pitch, -90, 90);
    this.animationInterpolationType = animationInterpolationType;
    this.durationMs = durationMs;
    this.interpolationParam = interpolationParam;
  }

  public void write(final PacketBuffer buf) {
    buf.writeFloat(this.yaw);
    buf.writeFloat(this.pitch);
    // The enum is encoded by its ordinal, so reordering the AnimationInterpolationType constants
    // changes what received values mean.
    buf.func_179249_a(this.animationInterpolationType);
    buf.writeLong(this.durationMs);
    buf.writeFloat(this.interpolationParam);
  }

  public static SetPlayerFacingPacket read(final PacketBuffer buf) {
    try {
      final float yaw = buf.readFloat();
      final float pitch = buf.readFloat();
      final AnimationInterpolationType animationInterpolationType = buf.func_179257_a(AnimationInterpolationType.class);
      final long durationMs = buf.readLong();
      final float interpolationParam = buf.readFloat();
      return new SetPlayerFacingPacket(yaw, pitch, animationInterpolationType, durationMs, interpolationParam);
    } catch (final Exception exc) {
      LOGGER.warn("Exception while reading " + SetPlayerFacingPacket.class.getSimpleName() + " packet:", exc);
      return null;
    }
  }
}
