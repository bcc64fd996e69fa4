// Stand-in for Minecraft 1.16.5 (not the game's code): a text component.
package net.minecraft.util.text;

import net.minecraft.util.IReorderingProcessor;

public interface ITextComponent extends ITextProperties {
    default IReorderingProcessor func_241878_f() {
        return IReorderingProcessor.func_242239_a(getString(), Style.field_240709_b_);
    }
}
