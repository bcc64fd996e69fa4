// Stand-in for Minecraft 1.16.5 (not the game's code): only the empty narration text.
package net.minecraft.client.gui.chat;

import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

public class NarratorChatListener {
    public static final ITextComponent field_216868_a = StringTextComponent.field_240750_d_;
}
