// Stand-in for Forge 36 (not Forge's code): what a message handler gets beside the message. Work it enqueues
// waits in the host's queue until the host runs it, as on the game's main thread.
package net.minecraftforge.fml.network;

import net.minecraft.entity.player.ServerPlayerEntity;

import standin.Host;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayerEntity sender;
        private boolean packetHandled;

        public Context(ServerPlayerEntity sender) {
            this.sender = sender;
        }

        public void enqueueWork(Runnable work) {
            Host.enqueueWork(work);
        }

        public ServerPlayerEntity getSender() {
            return sender;
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }
    }
}
