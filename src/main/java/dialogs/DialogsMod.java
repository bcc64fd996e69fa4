/*
 * Entry point of the mod. The constructor registers packet handlers on the mod event bus, builds
 * the client handler only on the client side, and queues serverSetup for dedicated server setup.
 * That setup step creates the storage folders and the DialogManager, so getDialogManager returns
 * null until it has run. The static instance is shared with the rest of the mod.
 */
package dialogs;

import dialogs.client.DialogsClient;
import dialogs.server.DialogManager;
import dialogs.shared.network.DialogsNetworkManager;

import java.io.File;
import java.io.Serializable;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLDedicatedServerSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(DialogsMod.MODID)
public class DialogsMod
{
    private static final Logger LOGGER = LogManager.getLogger();

    public static final String MODID = "dialogs";
    /**
     * Resolved against the working directory when the class loads, e.g. the game folder plus
     * mods/dialogs.
     */
    public static final File MOD_CONFIG_DIR = new File("mods" + File.separator + MODID).getAbsoluteFile();
    public static final File NPC_TEXTURE_STORAGE_DIR = new File(MOD_CONFIG_DIR, "NPCTextures");

    private DialogManager dialogManager = null;

    public DialogsMod()
    {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Register packet handling methods
        modEventBus.register(DialogsNetworkManager.class);

        // Set up the client side handler when running on the client
        DistExecutor.safeRunWhenOn(Dist.CLIENT, () -> (DistExecutor.SafeRunnable & Serializable)() -> new DialogsClient(modEventBus));

        // Register anything to server
        modEventBus.addListener(this::serverSetup);
    }

    public static DialogsMod instance;
    {
        // Instance initializers run before the constructor body, so instance is already set while
        // listeners are being registered.
        instance = this;
    }

    public DialogManager getDialogManager()
    {
        return dialogManager;
    }

    private void serverSetup(FMLDedicatedServerSetupEvent event)
    {
        // Create any used directories
        if (!MOD_CONFIG_DIR.isDirectory() && !MOD_CONFIG_DIR.mkdirs())
            LOGGER.warn("Could not create mod config directory at: " + MOD_CONFIG_DIR.getAbsolutePath());
        // Uses mkdir, not mkdirs, because it relies on the parent created just above; if that
        // failed, this warns too.
        if (!NPC_TEXTURE_STORAGE_DIR.isDirectory() && !NPC_TEXTURE_STORAGE_DIR.mkdir())
            LOGGER.warn("Could not create texture storage directory at: " + NPC_TEXTURE_STORAGE_DIR.getAbsolutePath());

        // Create DialogManager
        dialogManager = new DialogManager();
        // Registering the instance makes the game event bus deliver events to its handler methods.
        MinecraftForge.EVENT_BUS.register(dialogManager);
    }
}
