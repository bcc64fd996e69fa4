// Stand-in for Minecraft 1.16.5 (not the game's code): a decoded PNG image.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/**
 * Decodes with ImageIO; bytes it cannot read throw IOException.
 */
public class NativeImage {
    private final BufferedImage image;

    private NativeImage(BufferedImage image) {
        this.image = image;
    }

    public static NativeImage func_195713_a(InputStream input) throws IOException {
        BufferedImage image = ImageIO.read(input);
        if (image == null)
            throw new IOException("Bad PNG: the bytes are no image");
        return new NativeImage(image);
    }
}
