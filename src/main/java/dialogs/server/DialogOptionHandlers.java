/*
 * Pairs one handler for the continue option with one for the close option. Both are fixed at
 * construction and handed back unchanged by the getters; neither is checked for null.
 */
package dialogs.server;

public class DialogOptionHandlers {
    private final DialogOptionHandler continueOptionHandler;
    private final DialogOptionHandler closeOptionHandler;

    public DialogOptionHandlers(DialogOptionHandler continueOptionHandler, DialogOptionHandler closeOptionHandler) {
        this.continueOptionHandler = continueOptionHandler;
        this.closeOptionHandler = closeOptionHandler;
    }

    public DialogOptionHandler getContinueOptionHandler() {
        return continueOptionHandler;
    }

    public DialogOptionHandler getCloseOptionHandler() {
        return closeOptionHandler;
    }
}
