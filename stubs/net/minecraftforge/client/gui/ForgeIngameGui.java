// Stand-in for Forge 36 (not Forge's code): whether the in-game overlay draws its crosshairs.
package net.minecraftforge.client.gui;

public class ForgeIngameGui {
    public static boolean renderCrosshairs = true;
}
