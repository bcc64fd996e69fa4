// Stand-in for Forge 36 (not Forge's code): a tooltip's lines go to the font, which writes each as a line to
// standard output.
package net.minecraftforge.fml.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.List;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.util.text.ITextProperties;

public class GuiUtils {
    public static void drawHoveringText(MatrixStack matrixStack, List<? extends ITextProperties> textLines, int mouseX, int mouseY,
                                        int screenWidth, int screenHeight, int maxTextWidth, FontRenderer font) {
        for (ITextProperties line : textLines)
            font.func_238421_b_(matrixStack, line.getString(), mouseX + 12, mouseY - 12, -1);
    }
}
