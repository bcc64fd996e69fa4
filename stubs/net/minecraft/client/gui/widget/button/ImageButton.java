// Stand-in for Minecraft 1.16.5 (not the game's code): a button drawn from a part of a texture; binding the
// texture writes a line to standard output, the blit draws nothing.
package net.minecraft.client.gui.widget.button;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;

public class ImageButton extends Button {
    private final ResourceLocation texture;
    private final int xTexStart;
    private final int yTexStart;
    private final int textureWidth;
    private final int textureHeight;

    public ImageButton(int x, int y, int width, int height, int xTexStart, int yTexStart, int yDiffText, ResourceLocation texture,
                       int textureWidth, int textureHeight, IPressable onPress, ITooltip onTooltip, ITextComponent title) {
        super(x, y, width, height, title, onPress, onTooltip);
        this.texture = texture;
        this.xTexStart = xTexStart;
        this.yTexStart = yTexStart;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }

    @Override
    protected void renderButton(MatrixStack matrixStack, int mouseX, int mouseY) {
        Minecraft.func_71410_x().func_110434_K().func_110577_a(texture);
        func_238463_a_(matrixStack, field_230690_l_, field_230691_m_, xTexStart, yTexStart, field_230688_j_, field_230689_k_, textureWidth, textureHeight);
        super.renderButton(matrixStack, mouseX, mouseY);
    }
}
