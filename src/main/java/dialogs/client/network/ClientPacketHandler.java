/*
 * Turns packets from the server into client actions. Each handler passes its packet and a lambda
 * to handle, which queues the lambda on the client's main thread and marks the packet handled. The
 * lambdas do one of three things: open a new screen through Minecraft.func_147108_a, pass
 * animation targets or stops to the DialogsClient stored by init, or act on the current screen
 * through onCurrentScreen, but only when that screen has the expected type. init must run before
 * any facing or position work runs, because those lambdas read the static field only at that
 * moment.
 */
package dialogs.client.network;

import dialogs.client.DialogsClient;
import dialogs.client.gui.screen.DialogScreen;
import dialogs.client.gui.screen.InGameLoadingScreen;
import dialogs.client.gui.screen.accountmanagement.AMLoginScreen;
import dialogs.client.gui.screen.accountmanagement.AMMainScreen;
import dialogs.client.gui.screen.accountmanagement.AMRegisterScreen;
import dialogs.shared.network.packet.AMLoginResponsePacket;
import dialogs.shared.network.packet.AMRegisterResponsePacket;
import dialogs.shared.network.packet.CloseDialogPacket;
import dialogs.shared.network.packet.CloseLoadingScreenPacket;
import dialogs.shared.network.packet.OpenAMMainScreenPacket;
import dialogs.shared.network.packet.OpenDialogPacket;
import dialogs.shared.network.packet.OpenLoadingScreenPacket;
import dialogs.shared.network.packet.SetPlayerFacingPacket;
import dialogs.shared.network.packet.SetPlayerPosAnimationPacket;
import dialogs.shared.network.packet.StopPlayerFacingAnimationPacket;
import dialogs.shared.network.packet.StopPlayerPosAnimationPacket;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Handles the packets the server sends to the client, on the client's main thread
 */
public class ClientPacketHandler
{
    /**
     * Read by the queued animation work on the main thread, not when the packet arrives.
     */
    private static DialogsClient dialogsClient;

    public static void init(DialogsClient client)
    {
        dialogsClient = client;
    }

    public static void onOpenDialogPacketReceived(OpenDialogPacket packet, Supplier<NetworkEvent.Context> ctxSupplier)
    {
        // Replaces whatever screen is open; the dialog screen gets the packet's id, texture bytes,
        // title, text and options as they were read.
        handle(packet, ctxSupplier, () -> Minecraft.func_71410_x().func_147108_a(new DialogScreen(packet.dialogId, packet.npcTextureBytes, packet.dialogTitle, packet.dialogText, packet.dialogOptions)));
    }

    public static void onCloseDialogPacketReceived(CloseDialogPacket packet, Supplier<NetworkEvent.Context> ctxSupplier)
    {
        // Close through the dialog screen itself, so it may defer the close while its continue hotkey is held
        handle(packet, ctxSupplier, () -> onCurrentScreen(DialogScreen.class, Screen::func_231175_as__));
    }

    public static void onSetPlayerFacingPacketReceived(SetPlayerFacingPacket packet, Supplier<NetworkEvent.Context> ctxSupplier)
    {
        handle(packet, ctxSupplier, () -> dialogsClient.setPlayerFacingTarget(packet.yaw, packet.pitch, packet.animationInterpolationType, packet.durationMs, packet.interpolationParam));
    }

    public static void onSetPlayerPosAnimationPacketReceived(SetPlayerPosAnimationPacket packet, Supplier<NetworkEvent.Context> ctxSupplier)
    {
        handle(packet, ctxSupplier, () -> dialogsClient.setPlayerPosTarget(packet.pos, packet.animationInterpolationType, packet.durationMs, packet.interpolationParam));
    }

    public static void onStopPlayerPosAnimationPacketReceived(StopPlayerPosAnimationPacket packet, Supplier<NetworkEvent.Context> ctxSupplier)
    {
        handle(packet, ctxSupplier, () -> dialogsClient.stopPlayerPosAnimation());
    }

    public static void onStopPlayerFacingAnimationPacketReceived(StopPlayerFacingAnimationPacket packet, Supplier<NetworkEvent.Context> ctxSupplier)
    {
        handle(packet, ctxSupplier, () -> dialogsClient.stopPlayerFacingAnimation());
    }

    public static void onOpenLoadingScreenPacketReceived(OpenLoadingScreenPacket packet, Supplier<NetworkEvent.Context> ctxSupplier)
    {
        handle(packet, ctxSupplier, () -> {
            Minecraft mc = Minecraft.func_71410_x();
            // mc.field_71462_r is read inside the queued work and before the switch, so the
            // loading screen is handed the screen it replaces, such as an open DialogScreen, and
            // not the one that was open when the packet arrived.
            mc.func_147108_a(new InGameLoadingScreen(packet.loadingText, packet.maxOpenTickCount, mc.field_71462_r));
        });
    }

    public static void onCloseLoadingScreenPacketReceived(CloseLoadingScreenPacket packet, Supplier<NetworkEvent.Context> ctxSupplier)
    {
        // Closes only a current loading screen; a late or repeated close packet finds some other
        // screen, or none, and does nothing.
        handle(packet, ctxSupplier, () -> onCurrentScreen(InGameLoadingScreen.class, Screen::func_231175_as__));
    }

    public static void onOpenAMMainScreenPacketReceived(OpenAMMainScreenPacket packet, Supplier<NetworkEvent.Context> ctxSupplier)
    {
        handle(packet, ctxSupplier, () -> Minecraft.func_71410_x().func_147108_a(new AMMainScreen(packet.maxUsernameChars, packet.maxPasswordChars)));
    }

    public static void onAMLoginResponsePacketReceived(AMLoginResponsePacket packet, Supplier<NetworkEvent.Context> ctxSupplier)
    {
        // If the player left the login screen before the answer came, the response is dropped.
        handle(packet, ctxSupplier, () -> onCurrentScreen(AMLoginScreen.class, screen -> screen.handleAMLoginResponsePacket(packet)));
    }

    public static void onAMRegisterResponsePacketReceived(AMRegisterResponsePacket packet, Supplier<NetworkEvent.Context> ctxSupplier)
    {
        handle(packet, ctxSupplier, () -> onCurrentScreen(AMRegisterScreen.class, screen -> screen.handleAMRegisterResponsePacket(packet)));
    }

    // Skips a packet that could not be read, else runs its work on the main thread
    private static void handle(Object packet, Supplier<NetworkEvent.Context> ctxSupplier, Runnable work)
    {
        // Returns before setPacketHandled, so a null packet is neither run nor marked handled.
        if (packet == null)
            return;
        // enqueueWork only schedules the work; this method returns on the network thread before it
        // runs, so the lambdas must read state such as the current screen inside themselves.
        ctxSupplier.get().enqueueWork(work);
        ctxSupplier.get().setPacketHandled(true);
    }

    private static <T extends Screen> void onCurrentScreen(Class<T> screenType, Consumer<T> action)
    {
        // isInstance is false for null and true for subclasses, so with no screen open nothing
        // runs, and a subclass of screenType also receives the action.
        Screen screen = Minecraft.func_71410_x().field_71462_r;
        if (screenType.isInstance(screen))
            action.accept(screenType.cast(screen));
    }
}
