package dialogs.client.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import dialogs.DialogsMod;
import dialogs.shared.network.DialogsNetworkManager;
import dialogs.shared.network.packet.DialogOptionActivatedPacket;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.client.gui.widget.button.ImageButton;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.NativeImage;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.client.gui.ForgeIngameGui;
import net.minecraftforge.fml.client.gui.GuiUtils;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.glfw.GLFW;

/**
 * Dialog box drawn centred at the bottom of the screen. Options whose text is "continue" or
 * "close", in any case, become icon buttons bound to Space and Escape. All other options become a
 * row of text buttons. Every press sends the option's list index to the server.
 */
public class DialogScreen extends Screen
{
    private static final Logger LOGGER = LogManager.getLogger();

    private static final ResourceLocation DIALOG_TEXTURE_LOCATION = new ResourceLocation(DialogsMod.MODID, "textures/gui/dialog.png");
    /**
     * This is the full atlas size. Every draw from it passes these values, so all offsets below
     * are pixel positions in a 320x145 sheet.
     */
    private static final int DIALOG_TEXTURE_WIDTH = 320;
    private static final int DIALOG_TEXTURE_HEIGHT = 145;

    // Dialog box texture
    private static final int DIALOG_BOX_TEXTURE_OFFSET_X = 0;
    private static final int DIALOG_BOX_TEXTURE_OFFSET_Y = 0;
    private static final int DIALOG_BOX_TEXTURE_WIDTH = 320;
    private static final int DIALOG_BOX_TEXTURE_HEIGHT = 80;
    private static final int DIALOG_BOX_SPACING_BELOW = 5; // From bottom of screen

    // Continue button texture
    private static final int CONTINUE_BTN_TEXTURE_OFFSET_X = 0;
    private static final int CONTINUE_BTN_TEXTURE_OFFSET_Y = 80;
    private static final int CONTINUE_BTN_TEXTURE_WIDTH = 16;
    private static final int CONTINUE_BTN_TEXTURE_HEIGHT = 16;
    private static final int CONTINUE_BTN_SPACING_RIGHT = 5; // From right of dialog box texture
    private static final int CONTINUE_BTN_SPACING_BOTTOM = 5; // From bottom of dialog box texture

    // Close button texture
    private static final int CLOSE_BTN_TEXTURE_OFFSET_X = 16;
    private static final int CLOSE_BTN_TEXTURE_OFFSET_Y = 80;
    private static final int CLOSE_BTN_TEXTURE_WIDTH = 16;
    private static final int CLOSE_BTN_TEXTURE_HEIGHT = 16;
    private static final int CLOSE_BTN_SPACING_TOP = 5; // From top of dialog box texture
    private static final int CLOSE_BTN_SPACING_RIGHT = 5; // From right of dialog box texture

    // NPC Image background texture, relative to top/bottom, and left/right of the DIALOG texture
    private static final int NPC_IMG_BACKGROUND_TEXTURE_OFFSET_X = 80;
    /**
     * This region ends at 80+65 = 145, the last row of the atlas.
     */
    private static final int NPC_IMG_BACKGROUND_TEXTURE_OFFSET_Y = 80;
    private static final int NPC_IMG_BACKGROUND_TEXTURE_WIDTH = 53;
    private static final int NPC_IMG_BACKGROUND_TEXTURE_HEIGHT = 65;
    private static final int NPC_IMG_BACKGROUND_SPACING_TOP = 8; // From top of dialog box texture
    private static final int NPC_IMG_BACKGROUND_SPACING_LEFT = 10; // From left of dialog box texture

    // NPC Image texture
    private static final int NPC_IMG_TEXTURE_WIDTH = 49;
    private static final int NPC_IMG_TEXTURE_HEIGHT = 61;

    /**
     * This leaves a 2 px frame inside the background: 12-10 = 2 and 10-8 = 2, so 49+4 = 53 and
     * 61+4 = 65.
     */
    private static final int NPC_IMG_SPACING_TOP = 10; // From top of dialog box texture
    private static final int NPC_IMG_SPACING_LEFT = 12; // From left of dialog box texture

    // Title and message configuration, relative to top/bottom, and left/right of the DIALOG texture
    private static final int TEXT_HEIGHT = 8;

    private static final int TITLE_SPACING_TOP = 8; // From top of dialog box texture
    private static final int TITLE_SPACING_LEFT = 10; // From right of npc image texture

    private static final int MESSAGE_SPACING_TOP = 5; // From top of title text
    private static final int MESSAGE_SPACING_LEFT = 10; // From right of npc image texture
    private static final int MESSAGE_MIN_SPACING_RIGHT = 6; // From right of dialog box texture

    public final int dialogId;
    private final ResourceLocation npcTextureLocation;
    private final ITextComponent dialogTitle;
    private final ITextComponent dialogMessage;
    private final List<ITextComponent> dialogOptions;
    /**
     * A value of -1 means the option is absent, and the matching hotkey is then ignored.
     */
    private int continueOptionIndex = -1;
    private int closeOptionIndex = -1;

    /**
     * While this is true, close requests are deferred and replayed when Space is released.
     */
    private boolean continueHotkeyDown = false;
    private boolean closeScreenRequested = false;

    /**
     * This holds the crosshair setting from before the screen first hid it. The hidden flag keeps
     * a re-init from saving the already-forced false.
     */
    private boolean wasRenderCrosshairs;
    private boolean crosshairsHidden = false;

    public DialogScreen(int dialogId, byte[] npcTextureBytes, ITextComponent dialogTitle, ITextComponent dialogMessage, List<ITextComponent> dialogOptions)
    {
        super(new StringTextComponent("Dialog"));
        this.dialogId = dialogId;
        // Null or empty bytes mean no NPC image. A decode failure also yields null. The image and
        // its frame are then skipped, but the text keeps its offset.
        this.npcTextureLocation = (npcTextureBytes == null || npcTextureBytes.length == 0) ? null : loadNpcTexture(npcTextureBytes);
        this.dialogTitle = dialogTitle;
        this.dialogMessage = dialogMessage;
        this.dialogOptions = dialogOptions;
    }

    private ResourceLocation loadNpcTexture(byte[] npcTextureBytes)
    {
        // Load npc texture image
        NativeImage img;
        try
        {
            img = NativeImage.func_195713_a(new ByteArrayInputStream(npcTextureBytes));
        }
        catch (IOException e)
        {
            LOGGER.warn("Failed to load npc texture from received bytes.", e);
            // Returning null lets the dialog still open, just without the image.
            return null;
        }

        // Register npc texture
        return Minecraft.func_71410_x().func_110434_K().func_110578_a("dialog_npc", new DynamicTexture(img));
    }

    // Called whenever the gui was resized (usually when the resolution is changed)
    protected void func_231160_c_()
    {
        // Add dialog options
        int x = 0;
        // Plain options start at (0,100) and advance 105 px each, with no wrapping. For example,
        // the third plain option sits at x = 210.
        int y = 100;
        int width = 100;
        int height = 15;
        int spacing = 5;
        for (int i = 0; i < dialogOptions.size(); i++)
        {
            final int dialogOptionIndex = i;
            ITextComponent dialogOptionText = dialogOptions.get(dialogOptionIndex);

            // Handle special dialog options
            Button.IPressable btnPressListener = b -> handleDialogOptionPress(dialogOptionIndex);
            // Matching is on the lowercased text, but the index sent stays the option's position
            // in the full list.
            switch (dialogOptionText.getString().toLowerCase())
            {
                case "continue":
                {
                    // (width+320)/2 is the box's right edge. For width 480 that is 400, minus 5
                    // and 16, giving x = 379.
                    int btnX = (field_230708_k_ + DIALOG_TEXTURE_WIDTH)/2 - CONTINUE_BTN_SPACING_RIGHT - CONTINUE_BTN_TEXTURE_WIDTH;
                    // The box bottom is height-5, and the button sits 5 px above it.
                    int btnY = field_230709_l_ - DIALOG_BOX_SPACING_BELOW - CONTINUE_BTN_SPACING_BOTTOM - CONTINUE_BTN_TEXTURE_HEIGHT;
                    func_230480_a_(new ImageButton(btnX, btnY,
                            CONTINUE_BTN_TEXTURE_WIDTH, CONTINUE_BTN_TEXTURE_HEIGHT,
                            CONTINUE_BTN_TEXTURE_OFFSET_X, CONTINUE_BTN_TEXTURE_OFFSET_Y, CONTINUE_BTN_TEXTURE_HEIGHT,
                            DIALOG_TEXTURE_LOCATION, DIALOG_TEXTURE_WIDTH, DIALOG_TEXTURE_HEIGHT,
                            btnPressListener, (b, s, x2, y2) -> GuiUtils.drawHoveringText(s,
                                    Arrays.asList(new TranslationTextComponent("gui." + DialogsMod.MODID + ":dialog_continue")),
                                    x2, y2, field_230708_k_, field_230709_l_, -1, field_230712_o_), StringTextComponent.field_240750_d_));
                    continueOptionIndex = dialogOptionIndex;
                    break;
                }
                case "close":
                {
                    int btnX = (field_230708_k_ + DIALOG_TEXTURE_WIDTH)/2 - CLOSE_BTN_SPACING_RIGHT - CLOSE_BTN_TEXTURE_WIDTH;
                    // The box top is height-5-80, and the button sits 5 px below it.
                    int btnY = field_230709_l_ - DIALOG_BOX_SPACING_BELOW - DIALOG_BOX_TEXTURE_HEIGHT + CLOSE_BTN_SPACING_TOP;
                    func_230480_a_(new ImageButton(btnX, btnY,
                            CLOSE_BTN_TEXTURE_WIDTH, CLOSE_BTN_TEXTURE_HEIGHT,
                            CLOSE_BTN_TEXTURE_OFFSET_X, CLOSE_BTN_TEXTURE_OFFSET_Y, CLOSE_BTN_TEXTURE_HEIGHT,
                            DIALOG_TEXTURE_LOCATION, DIALOG_TEXTURE_WIDTH, DIALOG_TEXTURE_HEIGHT,
                            btnPressListener, (b, s, x2, y2) -> GuiUtils.drawHoveringText(s,
                                    Arrays.asList(new TranslationTextComponent("gui." + DialogsMod.MODID + ":dialog_close")),
                                    x2, y2, field_230708_k_, field_230709_l_, -1, field_230712_o_), StringTextComponent.field_240750_d_));
                    closeOptionIndex = dialogOptionIndex;
                    break;
                }
                default:
                    func_230480_a_(new Button(x, y, width, height, dialogOptionText, btnPressListener));
                    x += width + spacing;
                    break;
            }
        }

        // Hide crosshairs when dialog screen is open (a resize inits again: keep the state saved before this screen hid them)
        if (!crosshairsHidden)
            wasRenderCrosshairs = ForgeIngameGui.renderCrosshairs;
        crosshairsHidden = true;
        ForgeIngameGui.renderCrosshairs = false;
    }

    /**
     * Special options count toward the index, so the server must read it against the unfiltered
     * list.
     */
    private void handleDialogOptionPress(int optionIndex)
    {
        // Send packet to server to handle the activation of this dialog option
        DialogsNetworkManager.sendPacketToServer(new DialogOptionActivatedPacket(dialogId, optionIndex));
    }

    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks)
    {
        // Dialog box background
        this.func_230446_a_(matrixStack);

        // Render NPC image background if available
        if (npcTextureLocation != null)
        {
            // Make sure to reset renderer color first so our custom renders can properly show
            RenderSystem.color4f(1f, 1f, 1f, 1f);

            // Render NPC image background texture
            field_230706_i_.func_110434_K().func_110577_a(DIALOG_TEXTURE_LOCATION);
            // (width-320)/2 is the box's left edge, matching the background draw.
            int x = ((field_230708_k_ - DIALOG_TEXTURE_WIDTH)/2) + NPC_IMG_BACKGROUND_SPACING_LEFT;
            int y = (field_230709_l_ - DIALOG_BOX_SPACING_BELOW - DIALOG_BOX_TEXTURE_HEIGHT) + NPC_IMG_BACKGROUND_SPACING_TOP;
            AbstractGui.func_238463_a_(matrixStack, x, y,
                    NPC_IMG_BACKGROUND_TEXTURE_OFFSET_X, NPC_IMG_BACKGROUND_TEXTURE_OFFSET_Y,
                    NPC_IMG_BACKGROUND_TEXTURE_WIDTH, NPC_IMG_BACKGROUND_TEXTURE_HEIGHT,
                    DIALOG_TEXTURE_WIDTH, DIALOG_TEXTURE_HEIGHT);

            // Render NPC image
            field_230706_i_.func_110434_K().func_110577_a(npcTextureLocation);
            x = ((field_230708_k_ - DIALOG_TEXTURE_WIDTH)/2) + NPC_IMG_SPACING_LEFT;
            y = (field_230709_l_ - DIALOG_BOX_SPACING_BELOW - DIALOG_BOX_TEXTURE_HEIGHT) + NPC_IMG_SPACING_TOP;
            AbstractGui.func_238463_a_(matrixStack, x, y,
                    0, 0,
                    NPC_IMG_TEXTURE_WIDTH, NPC_IMG_TEXTURE_HEIGHT, NPC_IMG_TEXTURE_WIDTH, NPC_IMG_TEXTURE_HEIGHT);
        }

        // Render buttons (if any)
        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);

        // Render title
        int x = ((field_230708_k_ - DIALOG_TEXTURE_WIDTH)/2) + NPC_IMG_SPACING_LEFT + NPC_IMG_TEXTURE_WIDTH + TITLE_SPACING_LEFT;
        int y = (field_230709_l_ - DIALOG_BOX_SPACING_BELOW - DIALOG_BOX_TEXTURE_HEIGHT) + TITLE_SPACING_TOP;
        int color = -1;
        AbstractGui.func_238475_b_(matrixStack, field_230712_o_, dialogTitle,
                x, y, color);

        // Render message text
        x -= TITLE_SPACING_LEFT - MESSAGE_SPACING_LEFT;
        // The message starts 8+5 = 13 px below the title's top.
        y += TEXT_HEIGHT + MESSAGE_SPACING_TOP;
        // The wrap width is 320-12-49-10-6 = 243 px.
        int dynamicWidth = (DIALOG_TEXTURE_WIDTH - NPC_IMG_SPACING_LEFT - NPC_IMG_TEXTURE_WIDTH - MESSAGE_SPACING_LEFT - MESSAGE_MIN_SPACING_RIGHT);
        // The title at -1 is opaque white, while the message is opaque black.
        color = 0xFF000000;
        field_230712_o_.func_238418_a_(dialogMessage, x, y, dynamicWidth, color);
    }

    public void func_230446_a_(MatrixStack matrixStack)
    {
        // Make sure to reset renderer color first so our custom renders can properly show
        RenderSystem.color4f(1f, 1f, 1f, 1f);

        // Render dialog box background texture
        field_230706_i_.func_110434_K().func_110577_a(DIALOG_TEXTURE_LOCATION);
        int x = (field_230708_k_ - DIALOG_TEXTURE_WIDTH)/2;
        int y = field_230709_l_ - DIALOG_BOX_SPACING_BELOW - DIALOG_BOX_TEXTURE_HEIGHT;
        AbstractGui.func_238463_a_(matrixStack, x, y,
                DIALOG_BOX_TEXTURE_OFFSET_X, DIALOG_BOX_TEXTURE_OFFSET_Y,
                DIALOG_BOX_TEXTURE_WIDTH, DIALOG_BOX_TEXTURE_HEIGHT,
                DIALOG_TEXTURE_WIDTH, DIALOG_TEXTURE_HEIGHT);
    }

    @Override
    public boolean func_231046_a_(int keyCode, int scanCode, int modifiers)
    {
        // Only allow dialog options to handle key presses specifically if they are enabled
        if (keyCode == GLFW.GLFW_KEY_SPACE && continueOptionIndex >= 0)
        {
            continueHotkeyDown = true;
            handleDialogOptionPress(continueOptionIndex);
            return true;
        }
        // The close option is sent first. Closing may then be deferred if Space is still held.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE && closeOptionIndex >= 0)
        {
            handleDialogOptionPress(closeOptionIndex);
            this.func_231175_as__();
            return true;
        }
        // Super is not called. Without a close option, Escape goes only to the focused widget and
        // does not close this screen here.
        return this.func_241217_q_() != null && this.func_241217_q_().func_231046_a_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean func_223281_a_(int keyCode, int scanCode, int modifiers)
    {
        // When the continue hotkey is down and an accepted hotkey is released, unlock continue hotkey and close dialog if a close was requested
        if (continueHotkeyDown && keyCode == GLFW.GLFW_KEY_SPACE)
        {
            continueHotkeyDown = false;
            // The deferred close runs only if this is still the current screen, so a screen opened
            // meanwhile is never closed by it.
            if (closeScreenRequested && Minecraft.func_71410_x().field_71462_r == this)
                super.func_231175_as__();
        }
        return super.func_223281_a_(keyCode, scanCode, modifiers);
    }

    @Override
    public void func_231175_as__()
    {
        // Only close this screen if the continue hotkey is not being held down
        // - This makes sure that a close request won't disrupt automatic key press repeats
        if (!continueHotkeyDown)
            super.func_231175_as__();
        else
            closeScreenRequested = true;
    }

    /**
     * This restores the crosshair value saved by the first init, not the current one.
     */
    public void func_231164_f_()
    {
        // Delete the used texture, if any
        Minecraft.func_71410_x().func_110434_K().func_147645_c(npcTextureLocation);

        // Show previously hidden crosshairs when dialog screen was closed
        ForgeIngameGui.renderCrosshairs = wasRenderCrosshairs;
        // Clearing the flag makes a later init save the crosshair state afresh.
        crosshairsHidden = false;
    }
}
