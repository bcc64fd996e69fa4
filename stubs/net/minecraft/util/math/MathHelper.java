// Stand-in for Minecraft 1.16.5 (not the game's code): the two angle helpers the mod calls.
package net.minecraft.util.math;

public class MathHelper {
    /** Wraps an angle in degrees to [-180, 180). */
    public static float func_76142_g(float degrees) {
        float wrapped = degrees % 360f;
        if (wrapped >= 180f)
            wrapped -= 360f;
        if (wrapped < -180f)
            wrapped += 360f;
        return wrapped;
    }

    public static float func_76131_a(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }
}
