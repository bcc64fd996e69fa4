/*
 * Shows a screen holding one text and returns to a stored previous screen after a set number of
 * func_231023_e_ calls. func_231175_as__ does that return, and it also sets a flag that
 * isScreenCloseAllowed reports. The previous screen can be swapped through the setter before the
 * return happens.
 */
package dialogs.client.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.gui.chat.NarratorChatListener;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.util.text.ITextComponent;

public class InGameLoadingScreen extends Screen {

	private final ITextComponent loadingText;
	/**
	 * Zero or negative turns the automatic return off. With 3, the counter is checked before it is
	 * incremented, so the fourth func_231023_e_ call triggers func_231175_as__, and every later
	 * call on this instance triggers it again.
	 */
	private final int maxOpenTickCount;

	private Screen previousScreen;
	private int openTickCount = 0;
	/**
	 * Only func_231175_as__ sets this, and nothing resets it, so once true it stays true for this
	 * instance.
	 */
	private boolean screenCloseAllowed = false;

	public InGameLoadingScreen(ITextComponent loadingText, int maxOpenTickCount, Screen previousScreen) {
		super(NarratorChatListener.field_216868_a);
		this.loadingText = loadingText;
		this.maxOpenTickCount = maxOpenTickCount;
		this.previousScreen = previousScreen;
	}

	public Screen getPreviousScreen() {
		return previousScreen;
	}
	public void setPreviousScreen(Screen previousScreen) {
		this.previousScreen = previousScreen;
	}

	@Override
	public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
		this.func_230446_a_(matrixStack);

		// Places loadingText at half of field_230708_k_ and 50 above half of field_230709_l_, in
		// white (0xFFFFFF).
		this.func_238472_a_(matrixStack, field_230712_o_, loadingText, field_230708_k_ / 2, field_230709_l_ / 2 - 50, 0xFFFFFF);

		super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
	}

	@Override
	public void func_238651_a_(MatrixStack matrixStack, int vOffset) {
		this.func_231165_f_(vOffset);
	}

	@Override
	public void func_231023_e_() {
		if(maxOpenTickCount > 0) {
			if(openTickCount++ >= maxOpenTickCount) {
				this.func_231175_as__();
			}
		}
	}

	@Override
	public boolean func_231178_ax__() {
		return false;
	}
	
	@Override
	public void func_231175_as__() {
		this.screenCloseAllowed = true;
		// The flag is set before the switch, so it already reads true during that call.
		this.field_230706_i_.func_147108_a(this.previousScreen);
	}

	public boolean isScreenCloseAllowed() {
		return this.screenCloseAllowed;
	}
}
