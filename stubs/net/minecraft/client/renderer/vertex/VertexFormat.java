// Stand-in for Minecraft 1.16.5 (not the game's code): a vertex format type only.
package net.minecraft.client.renderer.vertex;

public class VertexFormat {
}
