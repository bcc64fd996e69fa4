// Stand-in for Minecraft 1.16.5 (not the game's code): hands clicks and keys to its children and its listener.
package net.minecraft.client.gui;

import java.util.List;

/**
 * A click goes to the first child that takes it, and that child becomes the focused listener; keys
 * go only to that listener and give false when none is set.
 */
public abstract class FocusableGui extends AbstractGui implements IGuiEventListener {
    private IGuiEventListener listener;
    private boolean dragging;

    public abstract List<? extends IGuiEventListener> func_231039_at__();

    public IGuiEventListener func_241217_q_() {
        return listener;
    }

    public void func_231035_a_(IGuiEventListener listener) {
        this.listener = listener;
    }

    public void func_212928_a(IGuiEventListener listener) {
        func_231035_a_(listener);
        listener.func_231049_c__(true);
    }

    public void func_231037_b__(boolean dragging) {
        this.dragging = dragging;
    }

    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        for (IGuiEventListener child : func_231039_at__()) {
            if (child.func_231044_a_(mouseX, mouseY, button)) {
                func_231035_a_(child);
                if (button == 0)
                    func_231037_b__(true);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean func_231046_a_(int keyCode, int scanCode, int modifiers) {
        return listener != null && listener.func_231046_a_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean func_223281_a_(int keyCode, int scanCode, int modifiers) {
        return listener != null && listener.func_223281_a_(keyCode, scanCode, modifiers);
    }
}
