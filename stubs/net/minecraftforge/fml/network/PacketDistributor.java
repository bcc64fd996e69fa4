// Stand-in for Forge 36 (not Forge's code): names whom a message goes to; only one player.
package net.minecraftforge.fml.network;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayerEntity> PLAYER = new PacketDistributor<>();

    public PacketTarget with(Supplier<T> target) {
        // Calls the supplier now; Forge calls it only when sending.
        return new PacketTarget(target.get());
    }

    public static class PacketTarget {
        public final Object target;

        PacketTarget(Object target) {
            this.target = target;
        }
    }
}
