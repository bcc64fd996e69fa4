// Stand-in for Minecraft 1.16.5 (not the game's code): a player as the server sees it.
package net.minecraft.entity.player;

public class ServerPlayerEntity extends PlayerEntity {
}
