// Stand-in for Minecraft 1.16.5 (not the game's code): takes vertices and draws nothing.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.util.math.vector.Matrix4f;

public class BufferBuilder {
    public void func_181668_a(int mode, VertexFormat format) {
    }

    public BufferBuilder func_227888_a_(Matrix4f matrix, float x, float y, float z) {
        return this;
    }

    public BufferBuilder func_225583_a_(float u, float v) {
        return this;
    }

    public void func_181675_d() {
    }

    public void func_178977_d() {
    }
}
