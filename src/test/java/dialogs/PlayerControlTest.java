/*
 * Tests position and facing animations on the client. It first sends the server's packets and lets
 * real time pass between rendered frames. It then calls each animator's apply directly with chosen
 * millisecond times. The packet tests rely on sleeps, so their mid-way checks only demand values
 * strictly between start and target, while their end checks demand the exact target. The direct
 * tests pin down start and end behaviour, yaw wrapping, pitch clamping and the shape of the eased
 * curve with worked numbers.
 */
package dialogs;

import static dialogs.TestHost.clientPlayer;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dialogs.client.playercontrol.AnimationInterpolationType;
import dialogs.client.playercontrol.PlayerFacingExponentialInOutAnimator;
import dialogs.client.playercontrol.PlayerFacingLerpAnimator;
import dialogs.client.playercontrol.PlayerPosExponentialInOutAnimator;
import dialogs.client.playercontrol.PlayerPosLerpAnimator;
import dialogs.mixin.MixinClientPlayNetHandler;
import dialogs.shared.network.DialogsNetworkManager;
import dialogs.shared.network.packet.SetPlayerFacingPacket;
import dialogs.shared.network.packet.SetPlayerPosAnimationPacket;
import dialogs.shared.network.packet.StopPlayerFacingAnimationPacket;
import dialogs.shared.network.packet.StopPlayerPosAnimationPacket;

import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.play.server.SPlayerPositionLookPacket;
import net.minecraft.util.math.vector.Vector3f;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.EnumSource;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import standin.Host;

class PlayerControlTest {
    private ServerPlayerEntity player;
    private ClientPlayerEntity client;

    @BeforeEach
    void start() {
        player = TestHost.start();
        client = clientPlayer();
        // Each test starts from the position (0, 64, 0), which the mid-way checks measure against.
        client.func_70107_b(0, 64, 0);
    }

    private void send(Object packet) {
        DialogsNetworkManager.sendPacketToPlayer(player, packet);
        Host.runQueuedWork();
    }

    private static void frameAfter(long ms) throws InterruptedException {
        // The sleep lets real time pass, so the frame applies the animation at about that point.
        Thread.sleep(ms);
        Host.renderFrame();
    }

    private void assertPosition(double x, double y, double z) {
        assertPosition(client, x, y, z);
    }

    private static void assertPosition(ClientPlayerEntity player, double x, double y, double z) {
        assertEquals(x, player.func_226277_ct_(), 1e-9);
        assertEquals(y, player.func_226278_cu_(), 1e-9);
        assertEquals(z, player.func_226281_cx_(), 1e-9);
    }

    @ParameterizedTest
    @EnumSource(AnimationInterpolationType.class)
    void aPositionAnimationMovesThePlayerToTheTargetOverTheDurationAndEndsThere(AnimationInterpolationType type) throws InterruptedException {
        // The target is (10, 64, -20) over 800 ms; after 300 ms, x is strictly between 0 and 10
        // and z between 0 and -20, whatever the curve.
        send(new SetPlayerPosAnimationPacket(new Vector3f(10, 64, -20), type, 800, 3f));

        frameAfter(300);
        assertTrue(client.func_226277_ct_() > 0 && client.func_226277_ct_() < 10, "x " + client.func_226277_ct_());
        assertTrue(client.func_226281_cx_() < 0 && client.func_226281_cx_() > -20, "z " + client.func_226281_cx_());

        // 300 + 600 ms is past the 800 ms end, so the position must be exactly the target.
        frameAfter(600);
        assertPosition(10, 64, -20);

        // The animation has ended: the player moves freely again
        client.func_70107_b(1, 2, 3);
        frameAfter(0);
        assertPosition(1, 2, 3);
    }

    @Test
    void eachStopPacketStopsItsAnimation() throws InterruptedException {
        // Both animations run for 10 s, far longer than the test, so only the stop packets can end
        // them.
        send(new SetPlayerPosAnimationPacket(new Vector3f(100, 64, 0), AnimationInterpolationType.LINEAR, 10_000));
        send(new SetPlayerFacingPacket(90f, 45f, AnimationInterpolationType.LINEAR, 10_000));
        frameAfter(50);

        send(new StopPlayerPosAnimationPacket());
        double x = client.func_226277_ct_();
        float yaw = client.field_70177_z;
        frameAfter(50);
        assertEquals(x, client.func_226277_ct_());
        // Stopping the position animation freezes x, while the facing animation keeps raising the
        // yaw.
        assertTrue(client.field_70177_z > yaw, "the facing animation goes on");

        send(new StopPlayerFacingAnimationPacket());
        yaw = client.field_70177_z;
        frameAfter(50);
        assertEquals(yaw, client.field_70177_z);
    }

    @Test
    void theServerSettingThePositionStopsAPositionAnimation() throws InterruptedException {
        send(new SetPlayerPosAnimationPacket(new Vector3f(100, 64, 0), AnimationInterpolationType.LINEAR, 10_000));
        frameAfter(20);

        // As the game handles the server's SPlayerPositionLookPacket: the mixin first, then the new position
        new MixinClientPlayNetHandler() {
        }.onHandlePlayerPosLook(new SPlayerPositionLookPacket(), new CallbackInfo("handlePlayerPosLook", false));
        client.func_70107_b(-5, 70, 5);

        frameAfter(20);
        // The new position holds after a frame, so the position animation no longer overrides it.
        assertPosition(-5, 70, 5);
    }

    @Test
    void facingAnimatorsStopOutsideTheirTimeKeepYawIn0To360AndClampPitch() {
        ClientPlayerEntity turned = new ClientPlayerEntity();
        PlayerFacingLerpAnimator forward = new PlayerFacingLerpAnimator(350f, 20f, 80f, 30f, 1000, 100);
        // The arguments are start yaw, yaw change, start pitch, pitch change, start ms and
        // duration, as the results show; before 1000, apply returns false and leaves the yaw at 0.
        assertFalse(forward.apply(turned, 999));
        assertEquals(0f, turned.field_70177_z);
        // After the end it still returns false but sets the final yaw: 350 + 20 = 370, kept in
        // 0..360 as 10.
        assertFalse(forward.apply(turned, 1101));
        assertEquals(10f, turned.field_70177_z, 1e-3);

        assertTrue(forward.apply(turned, 1100));
        assertEquals(10f, turned.field_70177_z, 1e-3);
        // The pitch 80 + 30 = 110 is clamped to 90.
        assertEquals(90f, turned.field_70125_A);

        assertTrue(new PlayerFacingLerpAnimator(10f, -20f, -80f, -30f, 0, 100).apply(turned, 100));
        // Going the other way, 10 - 20 = -10 wraps to 350, and -80 - 30 = -110 clamps to -90.
        assertEquals(350f, turned.field_70177_z, 1e-3);
        assertEquals(-90f, turned.field_70125_A);

        PlayerFacingExponentialInOutAnimator eased = new PlayerFacingExponentialInOutAnimator(0f, 100f, 0f, 0f, 0, 100, 2f);
        float[] expected = {0f, 12.5f, 50f, 87.5f, 100f};
        for (int quarter = 0; quarter <= 4; quarter++) {
            // The last argument is the curve's power. At 25 ms, t = 0.25 gives 0.5 * (2t)^2 =
            // 0.125 of 100, that is 12.5; at 75 ms the mirrored half gives 1 - 0.125 = 0.875.
            assertTrue(eased.apply(turned, quarter * 25));
            assertEquals(expected[quarter], turned.field_70177_z, 1e-3, "at quarter " + quarter);
        }

        // A zero duration, applied in the millisecond it starts, sets the final facing
        new PlayerFacingLerpAnimator(0f, 30f, 0f, 20f, 500, 0).apply(turned, 500);
        assertEquals(30f, turned.field_70177_z);
        new PlayerFacingExponentialInOutAnimator(0f, 40f, 0f, 20f, 500, 0, 2f).apply(turned, 500);
        assertEquals(40f, turned.field_70177_z);
        assertEquals(20f, turned.field_70125_A);
    }

    @Test
    void positionAnimatorsWaitForTheirStartEaseInAndOutAndEndAtTheTarget() {
        ClientPlayerEntity moved = new ClientPlayerEntity();
        moved.func_70107_b(5, 5, 5);
        PlayerPosLerpAnimator lerp = new PlayerPosLerpAnimator(new Vector3f(0, 0, 0), new Vector3f(10, 20, -40), 1000, 100);
        // Position animators take an absolute target rather than a change; before the start
        // nothing moves, so x stays 5.
        assertFalse(lerp.apply(moved, 999));
        assertEquals(5, moved.func_226277_ct_());

        // At 1050, half way through, y is half of 20.
        assertTrue(lerp.apply(moved, 1050));
        assertEquals(10, moved.func_226278_cu_(), 1e-6);
        // Well past the end, apply returns false yet sets the target, here z = -40.
        assertFalse(lerp.apply(moved, 5000));
        assertEquals(-40, moved.func_226281_cx_(), 1e-6);

        PlayerPosExponentialInOutAnimator eased = new PlayerPosExponentialInOutAnimator(new Vector3f(0, 0, 0), new Vector3f(100, 0, 0), 0, 100, 3f);
        eased.apply(moved, 25);
        // With power 3, 25 ms gives 0.5 * (0.5)^3 = 0.0625 of 100, so 6.25; 75 ms gives 1 -
        // 0.0625, so 93.75.
        assertEquals(6.25, moved.func_226277_ct_(), 1e-4);
        eased.apply(moved, 75);
        assertEquals(93.75, moved.func_226277_ct_(), 1e-4);

        // A zero duration, applied in the millisecond it starts, moves straight to the target
        assertFalse(new PlayerPosLerpAnimator(new Vector3f(0, 0, 0), new Vector3f(7, 8, 9), 500, 0).apply(moved, 500));
        assertPosition(moved, 7, 8, 9);
        assertFalse(new PlayerPosExponentialInOutAnimator(new Vector3f(0, 0, 0), new Vector3f(1, 2, 3), 500, 0, 3f).apply(moved, 500));
        assertPosition(moved, 1, 2, 3);
    }
}
