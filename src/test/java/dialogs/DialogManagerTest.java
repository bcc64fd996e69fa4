/*
 * Exercises the server's dialog manager through to the client screen. The server shows a dialog
 * with continue and close handlers, and the tests run the host's queued work after each networked
 * step. They then press the dialog's image buttons or keys and check the current screen, the drawn
 * frame, the crosshair flag and which handlers ran, in order. Further tests cover NPC textures
 * from the mod's folder, refused texture names, a logged-out player, an unreadable packet and the
 * timed facing animation.
 */
package dialogs;

import static dialogs.TestHost.children;
import static dialogs.TestHost.click;
import static dialogs.TestHost.clientPlayer;
import static dialogs.TestHost.frame;
import static dialogs.TestHost.press;
import static dialogs.TestHost.release;
import static dialogs.TestHost.screen;
import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dialogs.client.gui.screen.DialogScreen;
import dialogs.client.network.ClientPacketHandler;
import dialogs.client.playercontrol.AnimationInterpolationType;
import dialogs.server.DialogManager;
import dialogs.server.DialogOptionHandler;
import dialogs.shared.network.DialogsNetworkManager;
import dialogs.shared.network.packet.CloseDialogPacket;
import dialogs.shared.network.packet.DialogOptionActivatedPacket;
import dialogs.shared.network.packet.OpenDialogPacket;

import io.netty.buffer.Unpooled;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.widget.button.ImageButton;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.client.gui.ForgeIngameGui;
import net.minecraftforge.fml.network.NetworkEvent;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import standin.Host;

class DialogManagerTest {
    private ServerPlayerEntity player;
    private DialogManager manager;
    /**
     * JUnit Jupiter builds a new test instance for each test method by default, so this list
     * starts empty in every test.
     */
    private final List<String> handled = new ArrayList<>();

    @BeforeEach
    void start() {
        player = TestHost.start();
        manager = DialogsMod.instance.getDialogManager();
    }

    private DialogOptionHandler record(String name) {
        // The handler ignores both the manager and the player and only appends the name.
        return (dialogManager, who) -> handled.add(name);
    }

    private void show(String npcTexture, String text, DialogOptionHandler continueHandler, DialogOptionHandler closeHandler) {
        manager.showContinueCloseDialog(player, npcTexture, new StringTextComponent("Guide"), new StringTextComponent(text), continueHandler, closeHandler);
        // The queued work has to run before the screen or its buttons are checked, since the
        // dialog reaches the client through it.
        Host.runQueuedWork();
    }

    private static ImageButton continueButton() {
        return children(ImageButton.class).get(0);
    }

    private static ImageButton closeButton() {
        return children(ImageButton.class).get(1);
    }

    @Test
    void theModStartsWithItsChannelDialogManagerAndTextureFolder() {
        assertNotNull(manager);
        assertTrue(new File("mods/dialogs/NPCTextures").isDirectory());
        // Sending in both directions without an exception shows the mod's channel is set up once
        // the mod has loaded.
        assertDoesNotThrow(() -> DialogsNetworkManager.sendPacketToServer(new DialogOptionActivatedPacket(0, 0)));
        assertDoesNotThrow(() -> DialogsNetworkManager.sendPacketToPlayer(player, new CloseDialogPacket()));
    }

    @Test
    void aDialogShowsItsTitleTextContinueAndCloseButtonsAndTheNpcTexture() throws IOException {
        // The texture name "a.b" is looked up as the file a/b.png, each dot a folder step, so the
        // test writes the image there first.
        File texture = new File(DialogsMod.NPC_TEXTURE_STORAGE_DIR, "a/b.png");
        FileUtils.forceMkdirParent(texture);
        ImageIO.write(new BufferedImage(49, 61, BufferedImage.TYPE_INT_ARGB), "png", texture);

        show("a.b", "Hello there", null, null);

        assertInstanceOf(DialogScreen.class, screen());
        assertEquals(2, children(ImageButton.class).size());
        String drawn = frame();
        assertTrue(drawn.contains("[text] Guide\n[text] Hello there"), drawn);
        assertTrue(drawn.contains("[texture] minecraft:dynamic/dialog_npc_"), drawn);
        // Crosshairs stay hidden while the dialog is up; closing turns them back on, as a later
        // test checks.
        assertFalse(ForgeIngameGui.renderCrosshairs);
    }

    @Test
    void aTextureNameOutsideThePatternIsRefusedAndAMissingOrBrokenFileShowsNoImage() throws IOException {
        // Both names fall outside the accepted pattern, so show throws before anything reaches the
        // client and no screen opens.
        assertThrows(IllegalArgumentException.class, () -> show("../secret", "Hello", null, null));
        assertThrows(IllegalArgumentException.class, () -> show("a..b", "Hello", null, null));
        assertNull(screen());

        // A name that passes the pattern but has no file still opens the dialog, only without a
        // texture; the same holds below for a file that is not a PNG.
        show("no.such.texture", "Missing", null, null);
        String drawn = frame();
        assertTrue(drawn.contains("[text] Missing"), drawn);
        assertFalse(drawn.contains("dialog_npc"), drawn);

        FileUtils.writeStringToFile(new File(DialogsMod.NPC_TEXTURE_STORAGE_DIR, "broken.png"), "no image", StandardCharsets.UTF_8);
        show("broken", "Broken", null, null);
        drawn = frame();
        assertTrue(drawn.contains("[text] Broken"), drawn);
        assertFalse(drawn.contains("dialog_npc"), drawn);
    }

    @Test
    void continueAndCloseButtonsRunTheServersHandlersWhichMayShowTheNextDialog() {
        show(null, "First", (dialogManager, who) -> {
            handled.add("continue");
            // This overload takes no texture and no continue handler, so the second dialog's
            // continue would simply close it.
            dialogManager.showContinueCloseDialog(who, new StringTextComponent("Guide"), new StringTextComponent("Second"), null, record("close"));
        }, record("close first"));

        assertTrue(click(continueButton()));
        Host.runQueuedWork();
        assertEquals(Arrays.asList("continue"), handled);
        assertTrue(frame().contains("[text] Second"));

        // The close button now belongs to the second dialog, so "close" runs and "close first"
        // never does.
        assertTrue(click(closeButton()));
        Host.runQueuedWork();
        assertEquals(Arrays.asList("continue", "close"), handled);
    }

    @Test
    void spaceContinuesAndEscapeClosesTheDialogAtOnce() {
        show(null, "First", record("continue"), record("close"));

        press(GLFW.GLFW_KEY_SPACE);
        release(GLFW.GLFW_KEY_SPACE);
        Host.runQueuedWork();
        assertEquals(Arrays.asList("continue"), handled);
        assertInstanceOf(DialogScreen.class, screen());

        press(GLFW.GLFW_KEY_ESCAPE);
        // Escape closes the screen on the client at once; the server's close handler runs only
        // after the queued work.
        assertNull(screen());
        Host.runQueuedWork();
        assertEquals(Arrays.asList("continue", "close"), handled);
    }

    @Test
    void anOptionWithoutAHandlerClosesTheDialog() {
        show(null, "First", null, null);
        assertTrue(click(continueButton()));
        Host.runQueuedWork();
        assertNull(screen());
    }

    @Test
    void aCloseWhileSpaceIsHeldWaitsForItsRelease() {
        // Pressing Space alone lets the server run the continue handler and send the close, yet
        // the screen waits; releasing the key then closes it without more queued work.
        show(null, "First", (dialogManager, who) -> dialogManager.closeDialog(who), null);
        press(GLFW.GLFW_KEY_SPACE);
        Host.runQueuedWork();
        assertInstanceOf(DialogScreen.class, screen());

        release(GLFW.GLFW_KEY_SPACE);
        assertNull(screen());
    }

    @Test
    void closeDialogClosesTheClientsDialogAndShowsTheCrosshairsAgain() {
        show(null, "First", null, null);
        manager.closeDialog(player);
        Host.runQueuedWork();
        assertNull(screen());
        assertTrue(ForgeIngameGui.renderCrosshairs);

        // A window resize inits the open dialog again
        show(null, "Second", null, null);
        // Init runs again here for a 320 by 200 window, and closing must still turn the crosshairs
        // back on after that second init.
        screen().func_231152_a_(Minecraft.func_71410_x(), 320, 200);
        manager.closeDialog(player);
        Host.runQueuedWork();
        assertTrue(ForgeIngameGui.renderCrosshairs);
    }

    @Test
    void aLoggedOutPlayersHandlersAreForgotten() {
        show(null, "First", record("continue"), record("close"));
        Host.disconnectPlayer();
        // With the player logged out, neither option index reaches a handler.
        manager.onDialogOptionActivated(player, 0);
        manager.onDialogOptionActivated(player, 1);
        assertTrue(handled.isEmpty());
    }

    @Test
    void aPacketThatCouldNotBeReadIsSkipped() {
        // Reading from an empty buffer gives a packet without throwing; the client handler, given
        // a hand-built context, opens no screen for it.
        OpenDialogPacket unreadable = OpenDialogPacket.read(new PacketBuffer(Unpooled.buffer()));
        ClientPacketHandler.onOpenDialogPacketReceived(unreadable, () -> new NetworkEvent.Context(null));
        Host.runQueuedWork();
        assertNull(screen());
    }

    @Test
    void facingAnimationsTurnThePlayerTheShortWayRoundOverTheDuration() throws InterruptedException {
        // LINEAR turns from 170 up to 190 (-170), EXPONENTIAL_IN_OUT from -170 down to 170: both through 180
        for (AnimationInterpolationType type : AnimationInterpolationType.values()) {
            // The end check 180 + 10 * sign gives 190 for LINEAR and 170 for the mirrored case, so
            // the mirrored end is compared as 170, not as -190.
            float sign = type == AnimationInterpolationType.LINEAR ? 1f : -1f;
            ClientPlayerEntity client = clientPlayer();
            client.field_70177_z = 170f * sign;
            client.field_70125_A = 0f;
            // The target pitch is 30 and the duration 800 ms; the final 2f only shapes the eased
            // curve, as the animator test in PlayerControlTest shows.
            manager.animatePlayerFacingTarget(player, -170f * sign, 30f, type, 800, 2f);
            Host.runQueuedWork();

            // 300 of the 800 ms have passed, so both yaw and pitch must lie strictly between start
            // and target.
            Thread.sleep(300);
            Host.renderFrame();
            assertTrue(client.field_70177_z > 170f && client.field_70177_z < 190f, type + ": yaw " + client.field_70177_z);
            assertTrue(client.field_70125_A > 0f && client.field_70125_A < 30f, type + ": pitch " + client.field_70125_A);

            // Frames keep rendering for 900 ms more, well past the 800 ms end, so the last frame
            // sets the final facing.
            long end = System.currentTimeMillis() + 900;
            while (System.currentTimeMillis() < end) {
                Host.renderFrame();
                Thread.sleep(2);
            }
            assertEquals(180f + 10f * sign, client.field_70177_z, 3f, type.name());
            assertEquals(30f, client.field_70125_A, 4.5f, type.name());
        }
    }
}
