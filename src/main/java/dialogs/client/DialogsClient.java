/*
 * Drives client-side animations of the player's facing and position, and holds back other screens
 * while an in-game loading screen is open. The two setters read the player's current facing or
 * position and build an animator for the chosen interpolation type, replacing any running one. At
 * the start of each render frame, every active animator is applied with the current time and
 * dropped once its apply returns false. A server position packet cancels only the position
 * animation. The constructor must run before anything else, since it sets the static instance and
 * defers packet-handler setup and event registration to client setup.
 */
package dialogs.client;

import dialogs.client.gui.screen.InGameLoadingScreen;
import dialogs.client.network.ClientPacketHandler;
import dialogs.client.playercontrol.AnimationInterpolationType;
import dialogs.client.playercontrol.PlayerFacingAnimator;
import dialogs.client.playercontrol.PlayerFacingExponentialInOutAnimator;
import dialogs.client.playercontrol.PlayerFacingLerpAnimator;
import dialogs.client.playercontrol.PlayerPosAnimator;
import dialogs.client.playercontrol.PlayerPosExponentialInOutAnimator;
import dialogs.client.playercontrol.PlayerPosLerpAnimator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.network.play.server.SPlayerPositionLookPacket;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Dialogs mod client side utility providing any handling of the rendering thread
 */
public class DialogsClient
{
    /**
     * Set by the constructor, so it refers to the most recently constructed client.
     */
    public static DialogsClient instance;

    private final Minecraft mc;
    /**
     * Null means no facing animation is running; a setter replaces it, and it is cleared when
     * finished or stopped.
     */
    private PlayerFacingAnimator playerFacingAnimator = null;
    private PlayerPosAnimator playerPosAnimator = null;

    public DialogsClient(IEventBus eventBus)
    {
        instance = this;
        this.mc = Minecraft.func_71410_x();
        eventBus.addListener(this::onClientSetup);
    }

    private void onClientSetup(FMLClientSetupEvent event)
    {
        // Initialize network component
        ClientPacketHandler.init(this);

        // Register ourselves for/to relevant Forge events
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * Returns without change when there is no player; otherwise animates from the player's current
     * facing toward the given one.
     */
    public void setPlayerFacingTarget(float yaw, float pitch, AnimationInterpolationType animationInterpolationType, long durationMs, float interpolationParam)
    {
        ClientPlayerEntity player = mc.field_71439_g;
        if (player == null)
            return;

        // Account for edge cases
        yaw = MathHelper.func_76142_g(yaw);
        // Pitch is limited to [-90, 90] for both target and start, so the pitch delta stays within
        // [-180, 180] and needs no wrapping.
        pitch = MathHelper.func_76131_a(pitch, -90f, 90f);

        // Gather facing directions
        float yawStart = MathHelper.func_76142_g(player.field_70177_z);
        float pitchStart = MathHelper.func_76131_a(player.field_70125_A, -90f, 90f);

        // With both yaws wrapped to about ±180, one correction suffices. For example, target 170
        // and start -170 give 340, which becomes -20, so the turn takes the short 20-degree way.
        float yawDelta = yaw - yawStart;
        if (yawDelta > 180f)
            yawDelta -= 360f;
        else if (yawDelta < -180f)
            yawDelta += 360f;
        float pitchDelta = pitch - pitchStart;

        // Initialize new player facing target
        switch (animationInterpolationType)
        {
            case LINEAR:
                // Linear interpolation ignores interpolationParam; both animators start timing
                // from now.
                playerFacingAnimator = new PlayerFacingLerpAnimator(yawStart, yawDelta, pitchStart, pitchDelta, System.currentTimeMillis(), durationMs);
                break;
            case EXPONENTIAL_IN_OUT:
                playerFacingAnimator = new PlayerFacingExponentialInOutAnimator(yawStart, yawDelta, pitchStart, pitchDelta, System.currentTimeMillis(), durationMs, interpolationParam);
                break;
            default:
                // Any type not handled above throws an Error, and a null type fails at the switch
                // with a NullPointerException.
                throw new Error("Unsupported " + AnimationInterpolationType.class.getSimpleName() + ": " + animationInterpolationType.name());
        }
    }

    public void setPlayerPosTarget(Vector3f pos, AnimationInterpolationType animationInterpolationType, long durationMs, float interpolationParam)
    {
        ClientPlayerEntity player = mc.field_71439_g;
        if (player == null)
            return;

        // The start is the player's current coordinates, narrowed to float, so a new target
        // replaces a running animation from wherever the player is at that moment.
        Vector3f startPos = new Vector3f((float) player.func_226277_ct_(), (float) player.func_226278_cu_(), (float) player.func_226281_cx_());

        // Initialize new player position target
        switch (animationInterpolationType)
        {
            case LINEAR:
                playerPosAnimator = new PlayerPosLerpAnimator(startPos, pos, System.currentTimeMillis(), durationMs);
                break;
            case EXPONENTIAL_IN_OUT:
                playerPosAnimator = new PlayerPosExponentialInOutAnimator(startPos, pos, System.currentTimeMillis(), durationMs, interpolationParam);
                break;
            default:
                throw new Error("Unsupported " + AnimationInterpolationType.class.getSimpleName() + ": " + animationInterpolationType.name());
        }
    }

    public void stopPlayerFacingAnimation()
    {
        playerFacingAnimator = null;
    }

    public void stopPlayerPosAnimation()
    {
        playerPosAnimator = null;
    }

    // Called by the mixin when the server sets the player's position, which wins over a running position animation
    public void onSPlayerPositionLookPacketReceived(SPlayerPositionLookPacket packet)
    {
        stopPlayerPosAnimation();
    }

    // Every mc frame emitted
    @SubscribeEvent
    public void onRenderTick(TickEvent.RenderTickEvent event)
    {
        // Only the START phase is handled, so each animator is applied once per frame, before
        // rendering.
        if (event.phase != TickEvent.Phase.START)
            return;

        // Only control player when in-game
        ClientPlayerEntity player = mc.field_71439_g;
        if (player == null)
            return;

        // One timestamp serves both animators, so facing and position advance consistently within
        // a frame.
        long currentTimeMs = System.currentTimeMillis();
        // apply returning false marks the animation as finished.
        if (playerFacingAnimator != null && !playerFacingAnimator.apply(player, currentTimeMs))
            playerFacingAnimator = null;
        if (playerPosAnimator != null && !playerPosAnimator.apply(player, currentTimeMs))
            playerPosAnimator = null;
    }

    // An open in-game loading screen holds any other screen back until it closes, then shows it
    @SubscribeEvent
    public void onGuiOpen(GuiOpenEvent event)
    {
        // The requested screen, which may be null, is stored as the screen to show later, and the
        // open is canceled so the loading screen stays up.
        if (mc.field_71462_r instanceof InGameLoadingScreen && !((InGameLoadingScreen) mc.field_71462_r).isScreenCloseAllowed())
        {
            ((InGameLoadingScreen) mc.field_71462_r).setPreviousScreen(event.getGui());
            event.setCanceled(true);
        }
    }
}
