/*
 * Moves a client player from one point to another over a time window, speeding up from the start
 * and slowing into the end along a power curve. Each apply call turns the current time into a
 * clamped progress fraction, reshapes it, then places the player at the matching point. It returns
 * true while the move is still running.
 */
package dialogs.client.playercontrol;

import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.util.math.vector.Vector3f;

public class PlayerPosExponentialInOutAnimator extends PlayerPosAnimator {
	/**
	 * Power for each half of the curve; above 1 it makes the ends slow and the middle fast.
	 */
	private final float exponent;
	
	public PlayerPosExponentialInOutAnimator(final Vector3f startPos, final Vector3f endPos, final long startTimeMs, final long durationMs, final float exponent) {
		super(startPos, endPos, startTimeMs, durationMs);
		this.exponent = exponent;
	}

	@Override
	public boolean apply(final ClientPlayerEntity player, final long currentTimeMs) {
		final long timeElapsedMs = currentTimeMs - startTimeMs;

		float progress = durationMs == 0 ? 1.0f : timeElapsedMs / (float)durationMs; // A zero duration moves straight to the end
		
		if(progress < 0)
			return false;
		
		if(progress > 1.0f)
			progress = 1.0f;
		
		// Each half rescales its part of progress to 0..1 and raises it to the exponent. With
		// exponent 2, progress 0.25 gives 0.125, 0.75 gives 0.875, and 0.5 gives 0.5 from both
		// sides.
		final float progressFirstHalf = progress >= .5 ? 1.0f
				: (float)Math.pow(2.0f * progress, exponent);
		final float progressSecondHalf = progress < .5 ? 0
				: 1.0f - (float)Math.pow(1.0 - 2.0 * (progress - .5), exponent);
		
		final float expFuncProgress = (progressFirstHalf + progressSecondHalf) / 2.0f;
		
		final double x = startPos.func_195899_a() + (endPos.func_195899_a() - startPos.func_195899_a()) * expFuncProgress;
		final double y = startPos.func_195900_b() + (endPos.func_195900_b() - startPos.func_195900_b()) * expFuncProgress;
		final double z = startPos.func_195902_c() + (endPos.func_195902_c() - startPos.func_195902_c()) * expFuncProgress;
		
		if(progress < 1.0f) {
			player.func_213293_j(x - player.func_226277_ct_(), y - player.func_226278_cu_(), z - player.func_226281_cx_());
		} else {
			player.func_213293_j(0, 0, 0);
		}
		
		player.func_70107_b(x, y, z);
		
		return progress < 1.0f;
	}

}
