// Stand-in for Minecraft 1.16.5 (not the game's code): a text ready to draw.
package net.minecraft.util;

import net.minecraft.util.text.Style;

public interface IReorderingProcessor {
    /** The characters that would be drawn. */
    String text();

    static IReorderingProcessor func_242239_a(String text, Style style) {
        return () -> text;
    }
}
