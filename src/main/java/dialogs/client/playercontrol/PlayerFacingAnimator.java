/*
 * Holds the fixed parameters of one facing animation for a client player: start yaw and pitch,
 * their changes, start time and duration. Subclasses do the per-frame work in apply.
 */
package dialogs.client.playercontrol;

import net.minecraft.client.entity.player.ClientPlayerEntity;

public abstract class PlayerFacingAnimator {
    public final float startYaw;
    public final float deltaYaw;
    public final float startPitch;
    public final float deltaPitch;
    public final long startTimeMs;
    public final long durationMs;

    public PlayerFacingAnimator(float startYaw, float deltaYaw, float startPitch, float deltaPitch, long startTimeMs, long durationMs) {
        this.startYaw = startYaw;
        this.deltaYaw = deltaYaw;
        this.startPitch = startPitch;
        this.deltaPitch = deltaPitch;
        this.startTimeMs = startTimeMs;
        this.durationMs = durationMs;
    }

    /**
     * Subclasses turn the stored start, delta and timing values into the player's facing at
     * currentTimeMs; what the returned flag signals is left to each subclass.
     */
    public abstract boolean apply(ClientPlayerEntity player, long currentTimeMs);
}
