// Stand-in for Minecraft 1.16.5 (not the game's code): the one client instance, with a scaled window of
// 427x240, its player, its current screen and the managers that screens use.
package net.minecraft.client;

import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private static final int SCALED_WIDTH = 427;
    private static final int SCALED_HEIGHT = 240;

    public ClientPlayerEntity field_71439_g;
    public Screen field_71462_r;
    public final TextureManager field_71446_o = new TextureManager();
    public final KeyboardListener field_195559_v = new KeyboardListener();
    public final FontRenderer field_71466_p = new FontRenderer();

    public static Minecraft func_71410_x() {
        return INSTANCE;
    }

    public TextureManager func_110434_K() {
        return field_71446_o;
    }

    public void func_147108_a(Screen screen) {
        GuiOpenEvent event = new GuiOpenEvent(screen);
        if (MinecraftForge.EVENT_BUS.post(event))
            return;
        screen = event.getGui();
        if (field_71462_r != null && screen != field_71462_r)
            field_71462_r.func_231164_f_();
        field_71462_r = screen;
        // Screens get a fixed 427x240 size here, while the game passes its window's current scaled
        // size.
        if (screen != null)
            screen.func_231158_b_(this, SCALED_WIDTH, SCALED_HEIGHT);
    }
}
