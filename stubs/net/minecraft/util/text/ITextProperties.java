// Stand-in for Minecraft 1.16.5 (not the game's code): a text that can be shown.
package net.minecraft.util.text;

public interface ITextProperties {
    String getString();
}
