// Stand-in for Forge 36 (not Forge's code): which way a play message goes.
package net.minecraftforge.fml.network;

public enum NetworkDirection {
    PLAY_TO_CLIENT,
    PLAY_TO_SERVER
}
