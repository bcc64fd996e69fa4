/*
 * Holds the fixed start, end, start time and duration of a timed player move, while subclasses do
 * the per-frame position update in apply and report whether the move is still running.
 */
package dialogs.client.playercontrol;

import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.util.math.vector.Vector3f;

public abstract class PlayerPosAnimator {
	public final Vector3f startPos;
	public final Vector3f endPos;
	public final long startTimeMs;
	public final long durationMs;
	
	public PlayerPosAnimator(final Vector3f startPos, final Vector3f endPos, final long startTimeMs, final long durationMs) {
		this.startPos = startPos;
		this.endPos = endPos;
		this.startTimeMs = startTimeMs;
		// Negative durations are clamped to zero, so subclasses can assume durationMs is never
		// negative; for example -50 is stored as 0.
		this.durationMs = durationMs < 0 ? 0 : durationMs;
	}
	
	/**
	 * @return true if interpolation is ongoing, false if it's finished
	 */
	public abstract boolean apply(final ClientPlayerEntity player, final long currentTimeMs);
}
