/*
 * Moves a client player from one point to another at constant speed over a time window. Each apply
 * call turns the current time into a fraction from 0 to 1, places the player that far along the
 * line, and returns true until the end is reached.
 */
package dialogs.client.playercontrol;

import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.util.math.vector.Vector3f;

public class PlayerPosLerpAnimator extends PlayerPosAnimator {
	public PlayerPosLerpAnimator(final Vector3f startPos, final Vector3f endPos, final long startTimeMs, final long durationMs) {
		super(startPos, endPos, startTimeMs, durationMs);
	}

	@Override
	public boolean apply(final ClientPlayerEntity player, final long currentTimeMs) {
		final long timeElapsedMs = currentTimeMs - startTimeMs;

		float progress = durationMs == 0 ? 1.0f : timeElapsedMs / (float)durationMs; // A zero duration moves straight to the end
		
		// A call before the start time leaves the player untouched and returns false.
		if(progress < 0)
			return false;
		
		if(progress > 1.0f)
			progress = 1.0f;

		final double x = startPos.func_195899_a() + (endPos.func_195899_a() - startPos.func_195899_a()) * progress;
		final double y = startPos.func_195900_b() + (endPos.func_195900_b() - startPos.func_195900_b()) * progress;
		final double z = startPos.func_195902_c() + (endPos.func_195902_c() - startPos.func_195902_c()) * progress;
		
		// While moving, the player's motion is the offset from its current coordinates to the new
		// point. On the last step the motion is zeroed.
		if(progress < 1.0f) {
			player.func_213293_j(x - player.func_226277_ct_(), y - player.func_226278_cu_(), z - player.func_226281_cx_());
		} else {
			player.func_213293_j(0, 0, 0);
		}
		
		player.func_70107_b(x, y, z);
		
		return progress < 1.0f;
	}
}
