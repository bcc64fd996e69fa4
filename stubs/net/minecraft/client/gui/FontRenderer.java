// Stand-in for Minecraft 1.16.5 (not the game's code): draws nothing, but writes each non-empty text it
// would draw as one line to standard output. Every character is 6 wide.
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.util.IReorderingProcessor;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.ITextProperties;

public class FontRenderer {
    private static final int CHARACTER_WIDTH = 6;

    public int func_78256_a(String text) {
        return text.length() * CHARACTER_WIDTH;
    }

    public int func_243245_a(IReorderingProcessor text) {
        return func_78256_a(text.text());
    }

    public int func_238421_b_(MatrixStack matrixStack, String text, float x, float y, int color) {
        if (!text.isEmpty())
            System.out.println("[text] " + text);
        return (int) x + func_78256_a(text);
    }

    public int func_243248_b(MatrixStack matrixStack, ITextComponent text, float x, float y, int color) {
        return func_238421_b_(matrixStack, text.getString(), x, y, color);
    }

    public int func_238422_b_(MatrixStack matrixStack, IReorderingProcessor text, float x, float y, int color) {
        return func_238421_b_(matrixStack, text.text(), x, y, color);
    }

    public void func_238418_a_(ITextProperties text, int x, int y, int wrapWidth, int color) {
        func_238421_b_(null, text.getString(), x, y, color);
    }
}
