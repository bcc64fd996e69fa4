// Stand-in for Minecraft 1.16.5 (not the game's code): the one vertex format the mod names.
package net.minecraft.client.renderer.vertex;

public class DefaultVertexFormats {
    public static final VertexFormat field_181707_g = new VertexFormat();
}
