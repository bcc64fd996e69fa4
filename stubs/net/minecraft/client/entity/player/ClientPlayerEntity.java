// Stand-in for Minecraft 1.16.5 (not the game's code): the player as its own client sees it.
package net.minecraft.client.entity.player;

import net.minecraft.entity.player.PlayerEntity;

public class ClientPlayerEntity extends PlayerEntity {
}
