// Stand-in for Minecraft 1.16.5 (not the game's code): the type of the server's packet that sets the player's
// position.
package net.minecraft.network.play.server;

public class SPlayerPositionLookPacket {
}
