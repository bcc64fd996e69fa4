// Stand-in for Minecraft 1.16.5 (not the game's code): a player.
package net.minecraft.entity.player;

import net.minecraft.entity.Entity;

public abstract class PlayerEntity extends Entity {
}
