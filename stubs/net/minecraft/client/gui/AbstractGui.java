// Stand-in for Minecraft 1.16.5 (not the game's code): blit draws nothing; the text helpers go to the font,
// which writes each text as a line to standard output.
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.util.text.ITextComponent;

public abstract class AbstractGui {
    public static void func_238463_a_(MatrixStack matrixStack, int x, int y, float uOffset, float vOffset, int width, int height, int textureWidth, int textureHeight) {
    }

    public static void func_238475_b_(MatrixStack matrixStack, FontRenderer font, ITextComponent text, int x, int y, int color) {
        font.func_243248_b(matrixStack, text, x, y, color);
    }

    public static void func_238472_a_(MatrixStack matrixStack, FontRenderer font, ITextComponent text, int x, int y, int color) {
        font.func_243248_b(matrixStack, text, x - font.func_243245_a(text.func_241878_f()) / 2, y, color);
    }
}
