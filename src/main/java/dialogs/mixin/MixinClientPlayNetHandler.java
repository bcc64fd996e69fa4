/*
 * Hooks the client network handler so that each server position-and-look packet goes to the
 * dialogs client at the start of its handling, before the handler's own code runs.
 */
package dialogs.mixin;

import dialogs.client.DialogsClient;

import net.minecraft.client.network.play.ClientPlayNetHandler;
import net.minecraft.network.play.server.SPlayerPositionLookPacket;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientPlayNetHandler.class)
public abstract class MixinClientPlayNetHandler {
	/**
	 * Injecting at HEAD without cancelling means the normal handling still runs afterwards, so
	 * this callback only observes the packet.
	 */
	@Inject(method = "handlePlayerPosLook(Lnet/minecraft/network/play/server/SPlayerPositionLookPacket;)V", at = @At("HEAD"))
	public void onHandlePlayerPosLook(final SPlayerPositionLookPacket packet, final CallbackInfo callbackInfo) {
		DialogsClient.instance.onSPlayerPositionLookPacketReceived(packet);
	}
}
