// Stand-in for Minecraft 1.16.5 (not the game's code): uploads nothing, as nothing is drawn.
package net.minecraft.client.renderer;

public class WorldVertexBufferUploader {
    public static void func_181679_a(BufferBuilder buffer) {
    }
}
