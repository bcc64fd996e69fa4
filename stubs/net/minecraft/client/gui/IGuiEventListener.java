// Stand-in for Minecraft 1.16.5 (not the game's code): what a screen part may be told; by default it takes nothing.
package net.minecraft.client.gui;

public interface IGuiEventListener {
    default boolean func_231044_a_(double mouseX, double mouseY, int button) {
        return false;
    }

    default boolean func_231046_a_(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    default boolean func_223281_a_(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    default boolean func_231049_c__(boolean focus) {
        return false;
    }
}
