/*
 * Enumerates the two interpolation kinds: linear, or exponential in-out.
 */
package dialogs.client.playercontrol;

public enum AnimationInterpolationType {
    LINEAR,
    EXPONENTIAL_IN_OUT
}
