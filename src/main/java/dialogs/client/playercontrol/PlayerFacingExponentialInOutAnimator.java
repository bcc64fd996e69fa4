package dialogs.client.playercontrol;

import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.util.math.MathHelper;

/**
 * Animator which eases in during the first half and eases out during the second half,
 * using a power curve with the given exponent.
 */
public class PlayerFacingExponentialInOutAnimator extends PlayerFacingAnimator {
    private final float exponent;

    public PlayerFacingExponentialInOutAnimator(float startYaw, float deltaYaw, float startPitch, float deltaPitch, long startTimeMs, long durationMs, float exponent) {
        super(startYaw, deltaYaw, startPitch, deltaPitch, startTimeMs, durationMs);
        this.exponent = exponent;
    }

    @Override
    public boolean apply(ClientPlayerEntity player, long currentTimeMs) {
        long timeElapsedMs = currentTimeMs - startTimeMs;
        // Checking the end first also covers a durationMs of 0: once the start time is reached,
        // progress is 1 without dividing.
        float progress = timeElapsedMs >= durationMs ? 1.0f : timeElapsedMs / (float) durationMs; //At or past the end: the final facing.

        if (progress < 0) {
            return false; //Before the animation's time range.
        }

        // Each half is a power curve scaled into half the range, and averaging the two gives 0.5
        // at the midpoint. With exponent 2, progress 0.25 gives 0.5^2 / 2 = 0.125, and 0.75 gives
        // (1 + 0.75) / 2 = 0.875.
        float progressFirstHalf = progress >= 0.5 ? 1.0f : (float) Math.pow(progress * 2.0f, exponent);
        float progressSecondHalf = progress < 0.5 ? 0 : 1.0f - (float) Math.pow(1.0f - 2.0 * (progress - 0.5), exponent);
        float expFuncProgress = (progressFirstHalf + progressSecondHalf) / 2.0f;
        player.field_70177_z = (startYaw + expFuncProgress * deltaYaw) % 360.0f;
        if (player.field_70177_z < 0.0f) {
            player.field_70177_z += 360.0f;
        }
        player.field_70125_A = MathHelper.func_76131_a(startPitch + expFuncProgress * deltaPitch, -90.0f, 90.0f);
        return timeElapsedMs <= durationMs; //Past the end, the final facing is set and the animation is done.
    }
}
