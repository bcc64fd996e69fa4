package dialogs.server;

import dialogs.DialogsMod;
import dialogs.client.playercontrol.AnimationInterpolationType;
import dialogs.shared.network.DialogsNetworkManager;
import dialogs.shared.network.packet.CloseDialogPacket;
import dialogs.shared.network.packet.OpenDialogPacket;
import dialogs.shared.network.packet.SetPlayerFacingPacket;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DialogManager {
    private static final Logger LOGGER = LogManager.getLogger();

    private final Map<ServerPlayerEntity, DialogOptionHandlers> handlerMap = new HashMap<>();
    private final Map<ServerPlayerEntity, Integer> dialogIdMap = new HashMap<>();

    private static final List<ITextComponent> CONTINUE_CLOSE_OPTION_LIST = Arrays.asList(
            new StringTextComponent("Continue"),
            new StringTextComponent("Close")
    );
    private static final int CONTINUE_OPTION_INDEX = 0;
    private static final int CLOSE_OPTION_INDEX = 1;

    /**
     * Opens a new dialog window on the client player's screen.
     *
     * This dialog will display only one text block, and two dialog options and their handlers;
     * one 'continue' option, which could finish the dialog or display a new one, and one 'close'
     * option that quits the dialog.
     *
     * @param player the player whose screen must be updated.
     * @param dialogTitle the title of the dialog
     * @param dialogText the text of the dialog
     * @param continueOptionHandler the handler for the 'continue' option.
     * @param closeOptionHandler the handler for the 'close' option.
     */
    public void showContinueCloseDialog(ServerPlayerEntity player, ITextComponent dialogTitle, ITextComponent dialogText, DialogOptionHandler continueOptionHandler, DialogOptionHandler closeOptionHandler) {
        showContinueCloseDialog(player, (File) null, dialogTitle, dialogText, continueOptionHandler, closeOptionHandler);
    }

    /**
     * Opens a new dialog window on the client player's screen.
     * The NPC picture for the specified texture is read from the server-side dir for NPC
     * textures; after reading, it is sent to the client.
     *
     * This dialog will display only one text block, and two dialog options and their handlers;
     * one 'continue' option, which could finish the dialog or display a new one, and one 'close'
     * option that quits the dialog.
     *
     * @param player the player whose screen must be updated.
     * @param npcTextureResourceLocation the resource location of the NPC to show
     * @param dialogTitle the title of the dialog
     * @param dialogText the text of the dialog
     * @param continueOptionHandler the handler for the 'continue' option.
     * @param closeOptionHandler the handler for the 'close' option.
     */
    public void showContinueCloseDialog(ServerPlayerEntity player, String npcTextureResourceLocation, ITextComponent dialogTitle, ITextComponent dialogText, DialogOptionHandler continueOptionHandler, DialogOptionHandler closeOptionHandler) throws IllegalArgumentException {
        File npcTextureFile;
        if (npcTextureResourceLocation != null) {
            if (!npcTextureResourceLocation.matches("[a-zA-Z0-9\\-_]+(\\.[a-zA-Z0-9\\-_]+)*")) {
                throw new IllegalArgumentException("Invalid texture resource location: " + npcTextureResourceLocation);
            }
            npcTextureResourceLocation = npcTextureResourceLocation.replace('.', File.separatorChar) + ".png";
            npcTextureFile = new File(DialogsMod.NPC_TEXTURE_STORAGE_DIR.getAbsolutePath(), npcTextureResourceLocation);
        } else {
            npcTextureFile = null;
        }

        showContinueCloseDialog(player, npcTextureFile, dialogTitle, dialogText, continueOptionHandler, closeOptionHandler);
    }

    /**
     * Opens a new dialog window on the client player's screen.
     * The NPC picture is read from the given file; after reading, it is sent to the client.
     *
     * This dialog will display only one text block, and two dialog options and their handlers;
     * one 'continue' option, which could finish the dialog or display a new one, and one 'close'
     * option that quits the dialog.
     *
     * @param player the player whose screen must be updated.
     * @param npcTextureFile the texture file to read the NPC from
     * @param dialogTitle the title of the dialog
     * @param dialogText the text of the dialog
     * @param continueOptionHandler the handler for the 'continue' option.
     * @param closeOptionHandler the handler for the 'close' option.
     */
    private void showContinueCloseDialog(ServerPlayerEntity player, File npcTextureFile, ITextComponent dialogTitle, ITextComponent dialogText, DialogOptionHandler continueOptionHandler, DialogOptionHandler closeOptionHandler) {
        byte[] npcTextureFileBytes = null;
        if (npcTextureFile != null) {
            if (!npcTextureFile.isFile()) {
                LOGGER.warn("NPC texture file does not exist or is not a file: " + npcTextureFile.getAbsolutePath());
            } else {
                try {
                    npcTextureFileBytes = FileUtils.readFileToByteArray(npcTextureFile);
                } catch (IOException e) {
                    LOGGER.warn("NPC texture file could not be read: " + npcTextureFile.getAbsolutePath(), e);
                }
            }
        }

        handlerMap.put(player, new DialogOptionHandlers(continueOptionHandler, closeOptionHandler));

        int lastDialogId = dialogIdMap.getOrDefault(player, -1);
        int nextDialogId = lastDialogId + 1;
        dialogIdMap.put(player, nextDialogId);

        DialogsNetworkManager.sendPacketToPlayer(player, new OpenDialogPacket(nextDialogId, npcTextureFileBytes, dialogTitle, dialogText, CONTINUE_CLOSE_OPTION_LIST));
    }

    /**
     * Runs the correct handler for the specified player and option index.
     * If no handler exists for the option, the dialog is closed.
     *
     * @param player the player whose handler must be executed.
     * @param optionIndex the index of the option that was selected.
     */
    public void onDialogOptionActivated(ServerPlayerEntity player, int optionIndex) {
        DialogOptionHandlers dialogOptionHandlers = handlerMap.get(player);
        if (dialogOptionHandlers == null) {
            return;
        }

        DialogOptionHandler optionHandler =
                (optionIndex == CONTINUE_OPTION_INDEX) ? dialogOptionHandlers.getContinueOptionHandler() :
                (optionIndex == CLOSE_OPTION_INDEX) ? dialogOptionHandlers.getCloseOptionHandler() :
                null;
        if (optionHandler != null) {
            optionHandler.onActivated(this, player);
        } else {
            closeDialog(player);
        }
    }

    /**
     * Forces the closing of the player's current dialog.
     *
     * @param player the player whose dialog should be closed.
     */
    public void closeDialog(ServerPlayerEntity player) {
        handlerMap.remove(player);

        DialogsNetworkManager.sendPacketToPlayer(player, new CloseDialogPacket());
    }

    /**
     * Animates the player to look at a specific yaw/pitch.
     * After calling the method, the server will send a packet to the client with animation instructions.
     *
     * @param player the player whose client will receive the animation instructions.
     * @param yaw the yaw to look at.
     * @param pitch the pitch to look at.
     * @param animationInterpolationType the method of interpolating the player's angles over the
     *                                   animation duration.
     * @param durationMs the duration of the animation.
     * @param interpolationParam the parameter to pass to the interpolation function.
     */
    public void animatePlayerFacingTarget(ServerPlayerEntity player, float yaw, float pitch, AnimationInterpolationType animationInterpolationType, long durationMs, float interpolationParam) {
        DialogsNetworkManager.sendPacketToPlayer(player, new SetPlayerFacingPacket(yaw, pitch, animationInterpolationType, durationMs, interpolationParam));
    }

    /**
     * Event handler for when players disconnect from the server.
     * Removes the disconnected player's dialog handlers and dialog id.
     */
    @SubscribeEvent
    public void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        handlerMap.remove(event.getPlayer());
        dialogIdMap.remove(event.getPlayer());
    }
}
