// Stand-in for Minecraft 1.16.5 (not the game's code): a matrix type only; nothing is drawn.
package net.minecraft.util.math.vector;

public final class Matrix4f {
}
