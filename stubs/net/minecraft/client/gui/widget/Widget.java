// Stand-in for Minecraft 1.16.5 (not the game's code): a clickable, focusable part of a screen that draws
// its message.
package net.minecraft.client.gui.widget;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.IGuiEventListener;
import net.minecraft.util.text.ITextComponent;

public abstract class Widget extends AbstractGui implements IGuiEventListener {
    public int field_230690_l_;
    public int field_230691_m_;
    public int field_230688_j_;
    public int field_230689_k_;
    public boolean field_230693_o_ = true;
    public boolean field_230694_p_ = true;
    private final ITextComponent message;
    private boolean focused;

    public Widget(int x, int y, int width, int height, ITextComponent message) {
        this.field_230690_l_ = x;
        this.field_230691_m_ = y;
        this.field_230688_j_ = width;
        this.field_230689_k_ = height;
        this.message = message;
    }

    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        if (field_230694_p_)
            renderButton(matrixStack, mouseX, mouseY);
    }

    protected void renderButton(MatrixStack matrixStack, int mouseX, int mouseY) {
        // Only the message is drawn here, always in white; the game also draws the button texture
        // and greys the text of an inactive widget.
        func_238472_a_(matrixStack, Minecraft.func_71410_x().field_71466_p, message, field_230690_l_ + field_230688_j_ / 2, field_230691_m_ + (field_230689_k_ - 8) / 2, 0xFFFFFF);
    }

    protected boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= field_230690_l_ && mouseY >= field_230691_m_ && mouseX < field_230690_l_ + field_230688_j_ && mouseY < field_230691_m_ + field_230689_k_;
    }

    protected void onClick() {
    }

    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        if (!field_230693_o_ || !field_230694_p_ || button != 0 || !isMouseOver(mouseX, mouseY))
            return false;
        // No click sound plays here, unlike the game's widget, which plays one before its click
        // handler.
        onClick();
        return true;
    }

    public boolean func_230999_j_() {
        return focused;
    }

    protected void setFocused(boolean focused) {
        this.focused = focused;
    }

    @Override
    public boolean func_231049_c__(boolean focus) {
        if (!field_230693_o_ || !field_230694_p_)
            return false;
        focused = !focused;
        return focused;
    }
}
