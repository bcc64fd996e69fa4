// Stand-in for Minecraft 1.16.5 (not the game's code): a matrix stack with one entry; nothing is drawn.
package com.mojang.blaze3d.matrix;

import net.minecraft.util.math.vector.Matrix4f;

public class MatrixStack {
    private final Entry last = new Entry();

    public Entry func_227866_c_() {
        return last;
    }

    public static final class Entry {
        private final Matrix4f matrix = new Matrix4f();

        public Matrix4f func_227870_a_() {
            return matrix;
        }
    }
}
