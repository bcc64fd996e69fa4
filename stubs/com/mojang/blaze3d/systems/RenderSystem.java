// Stand-in for Minecraft 1.16.5 (not the game's code): render state calls that draw nothing.
package com.mojang.blaze3d.systems;

/**
 * Empty bodies here, unlike the game's, which set OpenGL render state.
 */
public final class RenderSystem {
    public static void color4f(float red, float green, float blue, float alpha) {
    }

    public static void enableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void enableDepthTest() {
    }

    public static void enableAlphaTest() {
    }
}
