package dialogs.client.playercontrol;

import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.util.math.MathHelper;

/**
 * Moves yaw and pitch from their start values by the full deltas at a constant rate over
 * durationMs.
 */
public class PlayerFacingLerpAnimator extends PlayerFacingAnimator {
    public PlayerFacingLerpAnimator(float startYaw, float deltaYaw, float startPitch, float deltaPitch, long startTimeMs, long durationMs) {
        super(startYaw, deltaYaw, startPitch, deltaPitch, startTimeMs, durationMs);
    }

    @Override
    public boolean apply(ClientPlayerEntity player, long currentTimeMs) {
        long timeElapsedMs = currentTimeMs - startTimeMs;
        float progress = timeElapsedMs >= durationMs ? 1.0f : timeElapsedMs / (float) durationMs; //At or past the end: the final facing.

        if (progress < 0) {
            return false; //Before the animation's time range.
        }

        // Java's % keeps the dividend's sign, so 350 + 20 gives 10, while -30 stays -30 and the
        // next step turns it into 330.
        player.field_70177_z = (startYaw + progress * deltaYaw) % 360.0f;
        if (player.field_70177_z < 0.0f) {
            player.field_70177_z += 360.0f;
        }
        player.field_70125_A = MathHelper.func_76131_a(startPitch + progress * deltaPitch, -90.0f, 90.0f);
        return timeElapsedMs <= durationMs; //Past the end, the final facing is set and the animation is done.
    }
}
