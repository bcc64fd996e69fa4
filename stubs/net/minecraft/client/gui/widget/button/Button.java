// Stand-in for Minecraft 1.16.5 (not the game's code): a button; a click presses it, and hovering shows its
// tooltip.
package net.minecraft.client.gui.widget.button;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.gui.widget.Widget;
import net.minecraft.util.text.ITextComponent;

/**
 * A click passes this button to the press handler; drawing it under the mouse calls the tooltip
 * handler, empty by default.
 */
public class Button extends Widget {
    private final IPressable onPress;
    private final ITooltip onTooltip;

    public Button(int x, int y, int width, int height, ITextComponent title, IPressable onPress) {
        this(x, y, width, height, title, onPress, (button, matrixStack, mouseX, mouseY) -> {
        });
    }

    public Button(int x, int y, int width, int height, ITextComponent title, IPressable onPress, ITooltip onTooltip) {
        super(x, y, width, height, title);
        this.onPress = onPress;
        this.onTooltip = onTooltip;
    }

    @Override
    protected void onClick() {
        onPress.onPress(this);
    }

    @Override
    protected void renderButton(MatrixStack matrixStack, int mouseX, int mouseY) {
        super.renderButton(matrixStack, mouseX, mouseY);
        if (isMouseOver(mouseX, mouseY))
            onTooltip.onTooltip(this, matrixStack, mouseX, mouseY);
    }

    public interface IPressable {
        void onPress(Button button);
    }

    public interface ITooltip {
        void onTooltip(Button button, MatrixStack matrixStack, int mouseX, int mouseY);
    }
}
