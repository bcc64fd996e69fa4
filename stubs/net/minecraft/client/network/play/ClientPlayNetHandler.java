// Stand-in for Minecraft 1.16.5 (not the game's code): the type the mod's mixin targets.
package net.minecraft.client.network.play;

public class ClientPlayNetHandler {
}
