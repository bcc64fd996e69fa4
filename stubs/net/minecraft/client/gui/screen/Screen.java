// Stand-in for Minecraft 1.16.5 (not the game's code): a screen with its buttons and children; the
// backgrounds draw nothing.
package net.minecraft.client.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FocusableGui;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.IGuiEventListener;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.util.text.ITextComponent;

import org.lwjgl.glfw.GLFW;

public abstract class Screen extends FocusableGui {
    protected final ITextComponent field_230704_d_;
    protected final List<IGuiEventListener> field_230705_e_ = new ArrayList<>();
    protected Minecraft field_230706_i_;
    public int field_230708_k_;
    public int field_230709_l_;
    protected final List<Widget> field_230710_m_ = new ArrayList<>();
    protected FontRenderer field_230712_o_;

    protected Screen(ITextComponent title) {
        this.field_230704_d_ = title;
    }

    /**
     * No init events are posted here, unlike Forge, which posts them before and after the screen
     * builds its widgets.
     */
    public void func_231158_b_(Minecraft minecraft, int width, int height) {
        field_230706_i_ = minecraft;
        field_230712_o_ = minecraft.field_71466_p;
        field_230708_k_ = width;
        field_230709_l_ = height;
        field_230710_m_.clear();
        field_230705_e_.clear();
        func_231035_a_(null);
        func_231160_c_();
    }

    public void func_231152_a_(Minecraft minecraft, int width, int height) {
        func_231158_b_(minecraft, width, height);
    }

    protected void func_231160_c_() {
    }

    protected <T extends Widget> T func_230480_a_(T button) {
        field_230710_m_.add(button);
        field_230705_e_.add(button);
        return button;
    }

    @Override
    public List<? extends IGuiEventListener> func_231039_at__() {
        return field_230705_e_;
    }

    /**
     * Tab moves no focus here, while the game's screen cycles focus through its children on Tab.
     */
    @Override
    public boolean func_231046_a_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE && func_231178_ax__()) {
            func_231175_as__();
            return true;
        }
        return super.func_231046_a_(keyCode, scanCode, modifiers);
    }

    public boolean func_231178_ax__() {
        return true;
    }

    public void func_231175_as__() {
        field_230706_i_.func_147108_a(null);
    }

    public void func_231164_f_() {
    }

    public void func_231023_e_() {
    }

    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        for (Widget button : field_230710_m_)
            button.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
    }

    public void func_230446_a_(MatrixStack matrixStack) {
        func_238651_a_(matrixStack, 0);
    }

    public void func_238651_a_(MatrixStack matrixStack, int vOffset) {
    }

    public void func_231165_f_(int vOffset) {
    }
}
