// Stand-in host (not Minecraft's or Forge's code): the part of the game and of Forge that loads a mod, connects
// one player (Minecraft's ClientPlayerEntity and that client's ServerPlayerEntity), runs the work that message
// handlers enqueue, and runs client ticks and frames. The client and the server half run in this one JVM.
package standin;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraftforge.client.gui.ForgeIngameGui;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLDedicatedServerSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public final class Host {
    private static final Deque<Runnable> queuedWork = new ArrayDeque<>();
    private static ServerPlayerEntity connectedPlayer;

    private Host() {
    }

    /** Starts the game afresh, constructs the mod as Forge would and posts the setup events on its mod bus. */
    public static void loadMod(Runnable modConstructor) {
        Minecraft minecraft = Minecraft.func_71410_x();
        minecraft.field_71439_g = null;
        minecraft.field_71462_r = null;
        connectedPlayer = null;
        queuedWork.clear();
        ForgeIngameGui.renderCrosshairs = true;
        MinecraftForge.EVENT_BUS = new EventBus();
        FMLJavaModLoadingContext.reset();

        modConstructor.run();
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        modEventBus.post(new FMLCommonSetupEvent());
        modEventBus.post(new FMLClientSetupEvent());
        modEventBus.post(new FMLDedicatedServerSetupEvent());
    }

    /** Connects the one player: the client gets its ClientPlayerEntity, the server its ServerPlayerEntity. */
    public static ServerPlayerEntity connectPlayer() {
        Minecraft.func_71410_x().field_71439_g = new ClientPlayerEntity();
        connectedPlayer = new ServerPlayerEntity();
        return connectedPlayer;
    }

    /** Disconnects the player; the server posts that it logged out. */
    public static void disconnectPlayer() {
        ServerPlayerEntity player = connectedPlayer;
        connectedPlayer = null;
        Minecraft.func_71410_x().field_71439_g = null;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
    }

    public static ServerPlayerEntity connectedPlayer() {
        return connectedPlayer;
    }

    public static void enqueueWork(Runnable work) {
        queuedWork.add(work);
    }

    /** Runs the queued work, in order, until none is left. */
    public static void runQueuedWork() {
        Runnable work;
        while ((work = queuedWork.poll()) != null)
            work.run();
    }

    /** One client tick: the current screen ticks. */
    public static void clientTick() {
        if (Minecraft.func_71410_x().field_71462_r != null)
            Minecraft.func_71410_x().field_71462_r.func_231023_e_();
    }

    /** One frame: the render tick starts, the current screen renders (the mouse at 0,0), the render tick ends. */
    public static void renderFrame() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, 0f));
        if (Minecraft.func_71410_x().field_71462_r != null)
            Minecraft.func_71410_x().field_71462_r.func_230430_a_(new MatrixStack(), 0, 0, 0f);
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.END, 0f));
    }
}
