package dialogs.server;

import net.minecraft.entity.player.ServerPlayerEntity;

public interface DialogOptionHandler {
    /**
     * Called on the server when this option is selected in the client-side dialog.
     *
     * @param dialogManager the dialog manager instance that is being used (usually for chaining dialogs)
     * @param player the player who selected the option
     */
    void onActivated(DialogManager dialogManager, ServerPlayerEntity player);
}
