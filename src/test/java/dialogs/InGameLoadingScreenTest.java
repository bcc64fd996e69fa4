/*
 * Tests the loading screen the server opens by packet. It draws its text and closes on the close
 * packet, going back to the screen that was up before. It can close itself after a count of client
 * ticks, ignores Escape, and holds back any screen opened or closed while it is up until it
 * closes. Every packet is followed by the host's queued work, so each check sees the client after
 * the packet was handled.
 */
package dialogs;

import static dialogs.TestHost.frame;
import static dialogs.TestHost.press;
import static dialogs.TestHost.screen;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dialogs.client.gui.screen.DialogScreen;
import dialogs.client.gui.screen.InGameLoadingScreen;
import dialogs.shared.network.DialogsNetworkManager;
import dialogs.shared.network.packet.CloseLoadingScreenPacket;
import dialogs.shared.network.packet.OpenLoadingScreenPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.text.StringTextComponent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import standin.Host;

class InGameLoadingScreenTest {
    private ServerPlayerEntity player;

    @BeforeEach
    void start() {
        player = TestHost.start();
    }

    private void send(Object packet) {
        DialogsNetworkManager.sendPacketToPlayer(player, packet);
        Host.runQueuedWork();
    }

    private void showDialog(String text) {
        DialogsMod.instance.getDialogManager().showContinueCloseDialog(player, new StringTextComponent("Guide"), new StringTextComponent(text), null, null);
        Host.runQueuedWork();
    }

    @Test
    void theLoadingScreenShowsItsTextAndClosesOnThePacketToThePreviousScreen() {
        showDialog("Before");
        Screen dialog = screen();

        send(new OpenLoadingScreenPacket(new StringTextComponent("Loading the museum"), 0));
        assertInstanceOf(InGameLoadingScreen.class, screen());
        assertTrue(frame().contains("[text] Loading the museum"));

        send(new CloseLoadingScreenPacket());
        // The dialog that was up before comes back as the very same object, not a new one.
        assertSame(dialog, screen());
    }

    @Test
    void theLoadingScreenClosesItselfAfterItsTicks() {
        send(new OpenLoadingScreenPacket(new StringTextComponent("Loading"), 3));
        // With a count of 3, three ticks leave it open and the fourth closes it; nothing was open
        // before, so no screen remains.
        for (int tick = 0; tick < 3; tick++) {
            Host.clientTick();
            assertInstanceOf(InGameLoadingScreen.class, screen());
        }
        Host.clientTick();
        assertNull(screen());
    }

    @Test
    void escapeLeavesTheLoadingScreenOpen() {
        send(new OpenLoadingScreenPacket(new StringTextComponent("Loading"), 0));
        press(GLFW.GLFW_KEY_ESCAPE);
        assertInstanceOf(InGameLoadingScreen.class, screen());
    }

    @Test
    void screensOpenedOrClosedWhileItIsUpWaitUntilItCloses() {
        send(new OpenLoadingScreenPacket(new StringTextComponent("Loading"), 0));
        // The dialog is held back while loading is up, then shown when the close packet arrives.
        showDialog("Held back");
        assertInstanceOf(InGameLoadingScreen.class, screen());

        send(new CloseLoadingScreenPacket());
        assertInstanceOf(DialogScreen.class, screen());
        assertTrue(frame().contains("[text] Held back"));

        send(new OpenLoadingScreenPacket(new StringTextComponent("Loading"), 0));
        // Passing null to func_147108_a is held back too; once loading closes, that null leaves no
        // screen.
        Minecraft.func_71410_x().func_147108_a(null);
        assertInstanceOf(InGameLoadingScreen.class, screen());
        send(new CloseLoadingScreenPacket());
        assertNull(screen());
    }
}
