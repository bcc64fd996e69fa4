/*
 * Shows a login form with a username field and a masked password field, sends the entered pair to
 * the server in an AMLoginRequestPacket, and handles the AMLoginResponsePacket passed to
 * handleAMLoginResponsePacket. func_231160_c_ builds the widgets and hooks each field's change
 * callback to onTextFieldChanged, which sets the login button's field_230693_o_ from whether both
 * texts are non-empty and clears the error. The button and Enter both go through
 * onLoginBtnPressed, which sets field_230693_o_ false on the button and both fields and sends at
 * most one packet while loginRequestPending is set. The response handler undoes that state, and a
 * resize keeps the typed texts, the error and the locked state.
 */
package dialogs.client.gui.screen.accountmanagement;

import com.mojang.blaze3d.matrix.MatrixStack;

import dialogs.client.gui.widget.TextFieldWidget;
import dialogs.shared.network.DialogsNetworkManager;
import dialogs.shared.network.packet.AMLoginRequestPacket;
import dialogs.shared.network.packet.AMLoginResponsePacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.IGuiEventListener;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.IReorderingProcessor;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TranslationTextComponent;

import org.lwjgl.glfw.GLFW;

public class AMLoginScreen extends AbstractAMScreen {

	private static final int TEMPELCODE_LOGO_OFFSET_X = 5, TEMPELCODE_LOGO_OFFSET_Y = 2;
	private static final float TEMPELCODE_LOGO_SCALE = 0.125f;

	private static final int TITLE_OFFSET_Y = 17;
	private static final int FONT_HEIGHT = 8;
	/**
	 * Each offset stacks on the one above: this one is 17 + 8 + 12 = 37, so USERNAME_TEXT_OFFSET_Y
	 * is 58, USERNAME_FIELD_OFFSET_Y 69, PASSWORD_TEXT_OFFSET_Y 99, PASSWORD_FIELD_OFFSET_Y 110
	 * and BUTTONS_OFFSET_Y 140.
	 */
	private static final int ERROR_TEXT_OFFSET_Y = TITLE_OFFSET_Y + FONT_HEIGHT + 12;
	private static final int ERROR_TEXT_MIN_HORIZONTAL_SPACING = 5;

	private static final int USERNAME_TEXT_OFFSET_Y = ERROR_TEXT_OFFSET_Y + FONT_HEIGHT + 13;
	private static final int USERNAME_FIELD_OFFSET_Y = USERNAME_TEXT_OFFSET_Y + FONT_HEIGHT + 3;
	private static final int USERNAME_FIELD_HEIGHT = 20;
	private static final int PASSWORD_TEXT_OFFSET_Y = USERNAME_FIELD_OFFSET_Y + USERNAME_FIELD_HEIGHT + 10;
	private static final int PASSWORD_FIELD_OFFSET_Y = PASSWORD_TEXT_OFFSET_Y + FONT_HEIGHT + 3;
	private static final int PASSWORD_FIELD_HEIGHT = 20;

	private static final int BUTTONS_OFFSET_Y = PASSWORD_FIELD_OFFSET_Y + PASSWORD_FIELD_HEIGHT + 10;
	private static final int CONTENT_WIDTH = 200, BUTTON_HEIGHT = 20;

	private static final ITextComponent USERNAME_TEXT = new TranslationTextComponent("gui.dialogs:accountmanagement.username");
	private static final ITextComponent PASSWORD_TEXT = new TranslationTextComponent("gui.dialogs:accountmanagement.password");

	/**
	 * While null, no error line is drawn; a failed response sets it, and any text change or a new
	 * press clears it.
	 */
	private ITextComponent errorMessage = null;

	private TextFieldWidget usernameField;
	private TextFieldWidget passwordField;

	private Button loginButton;

	/**
	 * Set when a request is sent and cleared when handleAMLoginResponsePacket finishes; it keeps
	 * onLoginBtnPressed from sending a second packet, including when that method runs again after
	 * a resize.
	 */
	private boolean loginRequestPending = false;

	public AMLoginScreen(int maxUsernameChars, int maxPasswordChars) {
		super(new TranslationTextComponent("gui.dialogs:accountmanagement.login_screen_title"), maxUsernameChars, maxPasswordChars);
	}

	@Override
	protected void func_231160_c_() {
		super.func_231160_c_();
		// Paired with the false call in func_231164_f_.
		this.field_230706_i_.field_195559_v.func_197967_a(true);

		// Fields and labels share one x: on a 400 wide screen, (400 - 200) / 2 = 100.
		this.usernameField = new TextFieldWidget(this.field_230712_o_, (this.field_230708_k_ - CONTENT_WIDTH) / 2, USERNAME_FIELD_OFFSET_Y, CONTENT_WIDTH, USERNAME_FIELD_HEIGHT, new StringTextComponent(""));
		this.func_212928_a(this.usernameField);
		this.usernameField.func_146203_f(this.maxUsernameChars);
		this.usernameField.func_212954_a((String text) -> {
			this.onTextFieldChanged();
		});
		this.field_230705_e_.add(this.usernameField);

		this.passwordField = new TextFieldWidget(this.field_230712_o_, (this.field_230708_k_ - CONTENT_WIDTH) / 2, PASSWORD_FIELD_OFFSET_Y, CONTENT_WIDTH, PASSWORD_FIELD_HEIGHT, new StringTextComponent(""));
		this.passwordField.func_146203_f(this.maxPasswordChars);
		this.passwordField.func_212954_a((String text) -> {
			this.onTextFieldChanged();
		});
		// The display callback replaces every character matched by "." with '*', while
		// func_146179_b still returns the typed text that gets sent.
		this.passwordField.func_195607_a((String text, Integer lineScrollOffset) -> IReorderingProcessor.func_242239_a(text.replaceAll(".", "*"), Style.field_240709_b_));
		this.field_230705_e_.add(this.passwordField);

		int btnSpacing = 20;
		// btnWidth = (200 - 20) / 2 = 90, so the back button spans (width - 200) / 2 to (width -
		// 20) / 2 and the login button starts at (width + 20) / 2, a 20 pixel gap centred on the
		// screen.
		int btnWidth = (CONTENT_WIDTH - btnSpacing) / 2;
		this.func_230480_a_(new Button((this.field_230708_k_ - 2 * btnWidth - btnSpacing) / 2, BUTTONS_OFFSET_Y, btnWidth, BUTTON_HEIGHT, new TranslationTextComponent("gui.dialogs:accountmanagement.back"), (Button t) -> {
			this.field_230706_i_.func_147108_a(new AMMainScreen(this.maxUsernameChars, this.maxPasswordChars).setClouds(this.getClouds()));
		}));
		this.loginButton = this.func_230480_a_(new Button((this.field_230708_k_ + btnSpacing) / 2, BUTTONS_OFFSET_Y, btnWidth, BUTTON_HEIGHT, new TranslationTextComponent("gui.dialogs:accountmanagement.login"), (Button t) -> {
			this.onLoginBtnPressed();
		}));

		// Runs once the button exists, so with both fields empty the button starts with
		// field_230693_o_ false.
		this.onTextFieldChanged();
	}

	private void onTextFieldChanged() {
		// For example, username "a" with an empty password gives false.
		this.loginButton.field_230693_o_ = !this.usernameField.func_146179_b().isEmpty() && !this.passwordField.func_146179_b().isEmpty();
		this.errorMessage = null;
	}

	private void onLoginBtnPressed() {
		this.errorMessage = null;

		// These are set before the flag check, so a repeated call, such as the one after a resize,
		// still reapplies the locked state without resending.
		this.loginButton.field_230693_o_ = false;
		this.usernameField.field_230693_o_ = false;
		this.passwordField.field_230693_o_ = false;

		if(!this.loginRequestPending) {
			this.loginRequestPending = true;
			DialogsNetworkManager.sendPacketToServer(new AMLoginRequestPacket(this.usernameField.func_146179_b(), this.passwordField.func_146179_b()));
		}
	}

	/**
	 * The fields are restored and onTextFieldChanged recomputes the button and clears the error
	 * before the failure text is set, so that text is not wiped.
	 */
	public void handleAMLoginResponsePacket(AMLoginResponsePacket packet) {
		this.usernameField.field_230693_o_ = true;
		this.passwordField.field_230693_o_ = true;
		this.onTextFieldChanged();

		if(packet.success) {
			// On success, func_231175_as__ opens AMMainScreen.
			this.func_231175_as__();
		} else {
			this.errorMessage = new StringTextComponent(packet.errorMessage);
		}

		this.loginRequestPending = false;
	}

	@Override
	public void func_231023_e_() {
		super.func_231023_e_();
		this.usernameField.func_146178_a();
		this.passwordField.func_146178_a();
	}

	@Override
	public void func_231152_a_(Minecraft minecraft, int width, int height) {
		// The error and both texts are saved before func_231158_b_ so that they can be put back
		// into the rebuilt fields.
		ITextComponent errorMessage = this.errorMessage;
		String username = this.usernameField.func_146179_b();
		String password = this.passwordField.func_146179_b();

		this.func_231158_b_(minecraft, width, height);

		this.usernameField.func_146180_a(username);
		this.passwordField.func_146180_a(password);
		if(this.loginRequestPending) {
			this.onLoginBtnPressed(); // Locks the rebuilt form again; the pending request is not sent twice
		}
		this.errorMessage = errorMessage; // After the texts, whose change listener clears it
	}

	@Override
	public boolean func_231046_a_(int keyCode, int scanCode, int modifiers) {
		// Enter and keypad Enter submit only while the button's field_230693_o_ is true, meaning
		// both fields are filled and no request is pending; other keys go to the superclass.
		if((keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) && this.loginButton.field_230693_o_) {
			this.onLoginBtnPressed();
			return true;
		} else {
			return super.func_231046_a_(keyCode, scanCode, modifiers);
		}
	}

	@Override
	public boolean func_231044_a_(double mouseX, double mouseY, int button) {
		boolean handled = false;
		// Every listener is visited rather than stopping at the first hit. Each one that handles
		// the click goes to func_231035_a_, and a Widget that doesn't handle it but returns true
		// from func_230999_j_ gets func_231049_c__(false).
		for(IGuiEventListener listener : this.func_231039_at__()) {
			if(listener.func_231044_a_(mouseX, mouseY, button)) {
				this.func_231035_a_(listener);
				if(button == 0) {
					this.func_231037_b__(true);
				}

				handled = true;
			} else if(listener instanceof Widget && ((Widget) listener).func_230999_j_()) {
				listener.func_231049_c__(false);
			}
		}

		return handled;
	}

	@Override
	public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
		super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);

		drawCenteredStringWithoutShadow(matrixStack, this.field_230712_o_, this.field_230704_d_, this.field_230708_k_ / 2, TITLE_OFFSET_Y, 0xFFFFFF);

		if(this.errorMessage != null) {
			// On a 400 wide screen, a message up to 390 wide is drawn centred; a wider one is
			// wrapped by func_238418_a_ from x = 5 within 390.
			int errorMessageWidth = this.field_230712_o_.func_243245_a(this.errorMessage.func_241878_f());
			if(errorMessageWidth <= this.field_230708_k_ - 2 * ERROR_TEXT_MIN_HORIZONTAL_SPACING) {
				drawCenteredStringWithoutShadow(matrixStack, this.field_230712_o_, this.errorMessage, this.field_230708_k_ / 2, ERROR_TEXT_OFFSET_Y, 0xAA0000);
			} else {
				this.field_230712_o_.func_238418_a_(this.errorMessage, ERROR_TEXT_MIN_HORIZONTAL_SPACING, ERROR_TEXT_OFFSET_Y, this.field_230708_k_ - 2 * ERROR_TEXT_MIN_HORIZONTAL_SPACING, 0xAA0000);
			}
		}

		drawStringWithoutShadow(matrixStack, this.field_230712_o_, USERNAME_TEXT, (this.field_230708_k_ - CONTENT_WIDTH) / 2, USERNAME_TEXT_OFFSET_Y, 0x606060);
		drawStringWithoutShadow(matrixStack, this.field_230712_o_, PASSWORD_TEXT, (this.field_230708_k_ - CONTENT_WIDTH) / 2, PASSWORD_TEXT_OFFSET_Y, 0x606060);

		// The text fields are drawn last, over the superclass output and the labels.
		this.usernameField.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
		this.passwordField.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
	}

	@Override
	protected int getTempelCodeLogoX() {
		return TEMPELCODE_LOGO_OFFSET_X;
	}
	@Override
	protected int getTempelCodeLogoY() {
		return TEMPELCODE_LOGO_OFFSET_Y;
	}
	@Override
	protected float getTempelCodeLogoScale() {
		return TEMPELCODE_LOGO_SCALE;
	}

	@Override
	public void func_231164_f_() {
		this.field_230706_i_.field_195559_v.func_197967_a(false);
	}

	@Override
	public void func_231175_as__() {
		// Opens AMMainScreen with the same limits and clouds, as the back button does.
		this.field_230706_i_.func_147108_a(new AMMainScreen(this.maxUsernameChars, this.maxPasswordChars).setClouds(this.getClouds()));
	}

}
