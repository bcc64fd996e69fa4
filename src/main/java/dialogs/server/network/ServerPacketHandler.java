/*
 * Serves client packets on the server. Each handler gives handle a lambda, which handle queues on
 * the main thread together with the sending player. The lambda then either passes the chosen
 * dialog option index to the dialog manager, or answers a login or register request with a
 * response packet sent to that same player.
 */
package dialogs.server.network;

import dialogs.DialogsMod;
import dialogs.shared.network.DialogsNetworkManager;
import dialogs.shared.network.packet.AMLoginRequestPacket;
import dialogs.shared.network.packet.AMLoginResponsePacket;
import dialogs.shared.network.packet.AMRegisterRequestPacket;
import dialogs.shared.network.packet.AMRegisterResponsePacket;
import dialogs.shared.network.packet.DialogOptionActivatedPacket;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraftforge.fml.network.NetworkEvent;

import standin.AccountService;

/**
 * Handles the packets the client sends to the server, on the server's main thread.
 */
public class ServerPacketHandler {
    public static void onDialogOptionActivatedPacketReceived(DialogOptionActivatedPacket packet, Supplier<NetworkEvent.Context> ctxSupplier) {
        handle(packet, ctxSupplier, sender -> DialogsMod.instance.getDialogManager().onDialogOptionActivated(sender, packet.optionIndex));
    }

    public static void onAMLoginRequestPacketReceived(AMLoginRequestPacket packet, Supplier<NetworkEvent.Context> ctxSupplier) {
        // The result of AccountService.login goes unchanged into the response, which is sent only
        // to the requesting player.
        handle(packet, ctxSupplier, sender -> DialogsNetworkManager.sendPacketToPlayer(sender, new AMLoginResponsePacket(AccountService.login(packet.username, packet.password))));
    }

    public static void onAMRegisterRequestPacketReceived(AMRegisterRequestPacket packet, Supplier<NetworkEvent.Context> ctxSupplier) {
        handle(packet, ctxSupplier, sender -> DialogsNetworkManager.sendPacketToPlayer(sender, new AMRegisterResponsePacket(AccountService.register(packet.username, packet.password))));
    }

    // Skips a packet that could not be read, else hands its sender to the work on the main thread
    private static void handle(Object packet, Supplier<NetworkEvent.Context> ctxSupplier, Consumer<ServerPlayerEntity> work) {
        if (packet == null) {
            return;
        }
        NetworkEvent.Context ctx = ctxSupplier.get();
        // ctx is fetched once and captured, so getSender runs on the main thread against the same
        // context the packet came with.
        ctx.enqueueWork(() -> work.accept(ctx.getSender()));
        ctx.setPacketHandled(true);
    }
}
