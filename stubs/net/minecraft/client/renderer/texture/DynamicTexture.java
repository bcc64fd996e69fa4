// Stand-in for Minecraft 1.16.5 (not the game's code): a texture made from an image in memory.
package net.minecraft.client.renderer.texture;

public class DynamicTexture {
    private final NativeImage image;

    public DynamicTexture(NativeImage image) {
        this.image = image;
    }
}
