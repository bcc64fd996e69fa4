/*
 * Sets up one Forge network channel for the dialogs mod and sends packets over it. When common
 * setup runs, the channel is created and each packet type is registered with an id, an encoder, a
 * decoder, a handler and the one direction it may travel. The static channel field is shared by
 * every method here, and both send helpers use it, so they must only be called after onCommonSetup
 * has assigned it. Client-bound packets are handed to ClientPacketHandler, and server-bound ones
 * to ServerPacketHandler.
 */
package dialogs.shared.network;

import dialogs.client.network.ClientPacketHandler;
import dialogs.server.network.ServerPacketHandler;
import dialogs.shared.network.packet.AMLoginRequestPacket;
import dialogs.shared.network.packet.AMLoginResponsePacket;
import dialogs.shared.network.packet.AMRegisterRequestPacket;
import dialogs.shared.network.packet.AMRegisterResponsePacket;
import dialogs.shared.network.packet.CloseDialogPacket;
import dialogs.shared.network.packet.CloseLoadingScreenPacket;
import dialogs.shared.network.packet.DialogOptionActivatedPacket;
import dialogs.shared.network.packet.OpenAMMainScreenPacket;
import dialogs.shared.network.packet.OpenDialogPacket;
import dialogs.shared.network.packet.OpenLoadingScreenPacket;
import dialogs.shared.network.packet.SetPlayerFacingPacket;
import dialogs.shared.network.packet.SetPlayerPosAnimationPacket;
import dialogs.shared.network.packet.StopPlayerFacingAnimationPacket;
import dialogs.shared.network.packet.StopPlayerPosAnimationPacket;

import java.util.Optional;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.network.NetworkDirection;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.PacketDistributor;
import net.minecraftforge.fml.network.simple.SimpleChannel;

/**
 * Being abstract with a private constructor, the class can never be instantiated, so all of its
 * state and behaviour are static.
 */
public abstract class DialogsNetworkManager {
    private DialogsNetworkManager() {

    }

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        // Both version predicates accept only a string exactly equal to NETWORK_PROTOCOL_VERSION,
        // so a client and a server whose version strings differ will not accept each other on this
        // channel.
        channel = NetworkRegistry.newSimpleChannel(
                new ResourceLocation("dialogs", CHANNEL_ID),
                () -> NETWORK_PROTOCOL_VERSION,
                protocolVersion -> NETWORK_PROTOCOL_VERSION.equals(protocolVersion),
                protocolVersion -> NETWORK_PROTOCOL_VERSION.equals(protocolVersion));

        // Ids come from the order of registration, starting at 0: OpenDialogPacket gets 0,
        // DialogOptionActivatedPacket gets 3 and AMRegisterRequestPacket gets 13, for fourteen
        // types in all. Client and server must register the same types in the same order, because
        // a packet is identified by this id. Inserting or reordering an entry shifts every later
        // id and changes what goes over the wire.
        int packetId = 0;

        // Each handler lambda forwards the decoded packet and its context supplier to a static
        // method. The Optional direction limits the packet to one way: PLAY_TO_CLIENT entries go
        // from server to client.
        channel.registerMessage(
                packetId++,
                OpenDialogPacket.class, OpenDialogPacket::write, OpenDialogPacket::read,
                (packet, ctxSupplier) -> ClientPacketHandler.onOpenDialogPacketReceived(packet, ctxSupplier),
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        channel.registerMessage(
                packetId++,
                CloseDialogPacket.class, CloseDialogPacket::write, CloseDialogPacket::read,
                (packet, ctxSupplier) -> ClientPacketHandler.onCloseDialogPacketReceived(packet, ctxSupplier),
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        channel.registerMessage(
                packetId++,
                SetPlayerFacingPacket.class, SetPlayerFacingPacket::write, SetPlayerFacingPacket::read,
                (packet, ctxSupplier) -> ClientPacketHandler.onSetPlayerFacingPacketReceived(packet, ctxSupplier),
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        // This is the first server-bound registration, and the two AM request packets below are
        // the only other ones. Their handlers run on the server side through ServerPacketHandler.
        channel.registerMessage(
                packetId++,
                DialogOptionActivatedPacket.class,
                DialogOptionActivatedPacket::write,
                DialogOptionActivatedPacket::read,
                (packet, ctxSupplier) -> ServerPacketHandler.onDialogOptionActivatedPacketReceived(packet, ctxSupplier),
                Optional.of(NetworkDirection.PLAY_TO_SERVER));

        channel.registerMessage(
                packetId++,
                SetPlayerPosAnimationPacket.class, SetPlayerPosAnimationPacket::write, SetPlayerPosAnimationPacket::read,
                (packet, ctxSupplier) -> ClientPacketHandler.onSetPlayerPosAnimationPacketReceived(packet, ctxSupplier),
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        channel.registerMessage(
                packetId++,
                StopPlayerPosAnimationPacket.class, StopPlayerPosAnimationPacket::write, StopPlayerPosAnimationPacket::read,
                (packet, ctxSupplier) -> ClientPacketHandler.onStopPlayerPosAnimationPacketReceived(packet, ctxSupplier),
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        channel.registerMessage(
                packetId++,
                StopPlayerFacingAnimationPacket.class, StopPlayerFacingAnimationPacket::write, StopPlayerFacingAnimationPacket::read,
                (packet, ctxSupplier) -> ClientPacketHandler.onStopPlayerFacingAnimationPacketReceived(packet, ctxSupplier),
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        channel.registerMessage(
                packetId++,
                OpenLoadingScreenPacket.class, OpenLoadingScreenPacket::write, OpenLoadingScreenPacket::read,
                (packet, ctxSupplier) -> ClientPacketHandler.onOpenLoadingScreenPacketReceived(packet, ctxSupplier),
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        channel.registerMessage(
                packetId++,
                CloseLoadingScreenPacket.class, CloseLoadingScreenPacket::write, CloseLoadingScreenPacket::read,
                (packet, ctxSupplier) -> ClientPacketHandler.onCloseLoadingScreenPacketReceived(packet, ctxSupplier),
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        channel.registerMessage(
                packetId++,
                OpenAMMainScreenPacket.class, OpenAMMainScreenPacket::write, OpenAMMainScreenPacket::read,
                (packet, ctxSupplier) -> ClientPacketHandler.onOpenAMMainScreenPacketReceived(packet, ctxSupplier),
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        channel.registerMessage(
                packetId++,
                AMLoginResponsePacket.class, AMLoginResponsePacket::write, AMLoginResponsePacket::read,
                (packet, ctxSupplier) -> ClientPacketHandler.onAMLoginResponsePacketReceived(packet, ctxSupplier),
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        channel.registerMessage(
                packetId++,
                AMRegisterResponsePacket.class, AMRegisterResponsePacket::write, AMRegisterResponsePacket::read,
                (packet, ctxSupplier) -> ClientPacketHandler.onAMRegisterResponsePacketReceived(packet, ctxSupplier),
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        channel.registerMessage(
                packetId++,
                AMLoginRequestPacket.class, AMLoginRequestPacket::write, AMLoginRequestPacket::read,
                (packet, ctxSupplier) -> ServerPacketHandler.onAMLoginRequestPacketReceived(packet, ctxSupplier),
                Optional.of(NetworkDirection.PLAY_TO_SERVER));

        channel.registerMessage(
                packetId++,
                AMRegisterRequestPacket.class, AMRegisterRequestPacket::write, AMRegisterRequestPacket::read,
                (packet, ctxSupplier) -> ServerPacketHandler.onAMRegisterRequestPacketReceived(packet, ctxSupplier),
                Optional.of(NetworkDirection.PLAY_TO_SERVER));
    }

    @OnlyIn(Dist.CLIENT)
    public static <MSG> void sendPacketToServer(MSG packet) {
        channel.sendToServer(packet);
    }

    /**
     * The PLAYER distributor targets exactly the one connection of the given player. The supplier
     * lambda just returns the captured argument. DialogManager uses this method for opening and
     * closing dialogs and for facing animations.
     */
    public static <MSG> void sendPacketToPlayer(ServerPlayerEntity player, MSG packet) {
        channel.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }

    /**
     * Not final, because it is assigned in onCommonSetup rather than at class initialisation;
     * until then it holds null.
     */
    private static SimpleChannel channel;

    private static final String CHANNEL_ID = "dialogs";

    /**
     * This is the value that both sides compare by string equality during channel creation, so it
     * has to match on client and server for them to talk on this channel.
     */
    private static final String NETWORK_PROTOCOL_VERSION = "2";
}
