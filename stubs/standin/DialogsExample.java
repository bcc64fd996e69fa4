// The example, run on the stand-in host (not Minecraft or Forge): it does the host's part and no more. It loads
// the dialogs mod and connects one player; then, as server code would, it shows a two-step continue/close
// dialog with an NPC texture from mods/dialogs/NPCTextures/, and, as the player would, presses Space on the
// first dialog and Escape on the second. After each step it runs the queued work and renders a frame.
package standin;

import dialogs.DialogsMod;
import dialogs.server.DialogManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.text.StringTextComponent;

import org.lwjgl.glfw.GLFW;

public final class DialogsExample {
    public static void main(String[] args) throws IOException {
        Host.loadMod(DialogsMod::new);
        ServerPlayerEntity player = Host.connectPlayer();

        // A blank NPC picture of the size the dialog shows, where server code keeps its NPC textures
        File npcTexture = new File(DialogsMod.NPC_TEXTURE_STORAGE_DIR, "example/guide.png");
        if (!npcTexture.getParentFile().isDirectory() && !npcTexture.getParentFile().mkdirs())
            throw new IOException("Could not create " + npcTexture.getParentFile());
        ImageIO.write(new BufferedImage(49, 61, BufferedImage.TYPE_INT_ARGB), "png", npcTexture);

        DialogManager dialogManager = DialogsMod.instance.getDialogManager();
        dialogManager.showContinueCloseDialog(player, "example.guide", new StringTextComponent("Guide"),
                new StringTextComponent("Welcome to the museum! Press Space to go on."),
                (manager, p) -> {
                    System.out.println("[server] continue handler: showing the second dialog");
                    manager.showContinueCloseDialog(p, "example.guide", new StringTextComponent("Guide"),
                            new StringTextComponent("Enjoy your visit. Press Escape to close."),
                            (manager2, p2) -> System.out.println("[server] continue handler of the second dialog"),
                            (manager2, p2) -> System.out.println("[server] close handler: the player closed the second dialog"));
                },
                (manager, p) -> System.out.println("[server] close handler of the first dialog"));
        step("The server shows the first dialog");

        Minecraft.func_71410_x().field_71462_r.func_231046_a_(GLFW.GLFW_KEY_SPACE, 0, 0);
        Minecraft.func_71410_x().field_71462_r.func_223281_a_(GLFW.GLFW_KEY_SPACE, 0, 0);
        step("The player presses Space");

        Minecraft.func_71410_x().field_71462_r.func_231046_a_(GLFW.GLFW_KEY_ESCAPE, 0, 0);
        step("The player presses Escape");
    }

    private static void step(String what) {
        System.out.println("--- " + what);
        Host.runQueuedWork();
        Host.renderFrame();
        Screen screen = Minecraft.func_71410_x().field_71462_r;
        System.out.println("(current screen: " + (screen == null ? "none" : screen.getClass().getSimpleName()) + ")");
    }
}
