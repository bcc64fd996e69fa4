// Stand-in for Forge 36 (not Forge's code): a channel over the host's one connection. Every message goes
// through bytes: the registered encoder writes it, the decoder reads it back and the handler gets the result.
// A message to another player is dropped; an unregistered message, or one sent against its registered
// direction, is refused.
package net.minecraftforge.fml.network.simple;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkDirection;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

import standin.Host;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, PacketBuffer> encoder, Function<PacketBuffer, MSG> decoder,
                                      BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
        // The index is ignored in this stub, unlike Forge, which writes it into each packet as the
        // discriminator that picks the decoder; here the message class picks it.
        messages.put(messageType, new Message<>(encoder, decoder, handler, direction));
    }

    public <MSG> void sendToServer(MSG message) {
        if (Host.connectedPlayer() == null)
            throw new IllegalStateException("No connection to a server");
        deliver(message, NetworkDirection.PLAY_TO_SERVER, Host.connectedPlayer());
    }

    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        if (target.target == null || target.target != Host.connectedPlayer())
            return;
        deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
    }

    @SuppressWarnings("unchecked")
    private <MSG> void deliver(MSG message, NetworkDirection direction, ServerPlayerEntity sender) {
        Message<MSG> registered = (Message<MSG>) messages.get(message.getClass());
        if (registered == null)
            throw new IllegalArgumentException("Channel " + name + " has no message " + message.getClass().getName());
        if (registered.direction.isPresent() && registered.direction.get() != direction)
            throw new IllegalStateException(message.getClass().getName() + " may not be sent " + direction);
        PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
        registered.encoder.accept(message, buffer);
        MSG received = registered.decoder.apply(buffer);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        // The handler runs at once on the sending thread, before the send returns, unlike Forge,
        // where it runs later on the receiver's network thread.
        registered.handler.accept(received, () -> context);
    }

    private static final class Message<MSG> {
        final BiConsumer<MSG, PacketBuffer> encoder;
        final Function<PacketBuffer, MSG> decoder;
        final BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler;
        final Optional<NetworkDirection> direction;

        Message(BiConsumer<MSG, PacketBuffer> encoder, Function<PacketBuffer, MSG> decoder,
                BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
            this.encoder = encoder;
            this.decoder = decoder;
            this.handler = handler;
            this.direction = direction;
        }
    }
}
