/*
 * Builds a menu with two vertically stacked buttons. One opens AMRegisterScreen and the other
 * opens AMLoginScreen, each created with this screen's username and password limits and given its
 * clouds. func_231160_c_ adds the buttons after the superclass setup. func_230430_a_ draws two
 * text rows near the bottom after the superclass drawing.
 */
package dialogs.client.gui.screen.accountmanagement;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.text.TranslationTextComponent;

public class AMMainScreen extends AbstractAMScreen {

	private static final int BTN_WIDTH = 150, BTN_HEIGHT = 20;
	private static final int BTN_SPACING = 10;
	private static final int TEXT_HEIGHT = 8;
	private static final int TEXT_BOTTOM_SPACING = 10;

	public AMMainScreen(int maxUsernameChars, int maxPasswordChars) {
		super(new TranslationTextComponent("gui.dialogs:accountmanagement.main_screen_title"), maxUsernameChars, maxPasswordChars);
	}

	@Override
	protected void func_231160_c_() {
		super.func_231160_c_();

		// The two buttons are centred as one block. The first top is (field_230709_l_ - 50) / 2
		// and the second is (field_230709_l_ + 10) / 2, leaving a 10-pixel gap. With a value of
		// 240, the tops are 95 and 125.
		this.func_230480_a_(new Button((this.field_230708_k_ - BTN_WIDTH) / 2, (this.field_230709_l_ - 2 * BTN_HEIGHT - BTN_SPACING) / 2, BTN_WIDTH, BTN_HEIGHT, new TranslationTextComponent("gui.dialogs:accountmanagement.new_user"), (Button t) -> {
			this.field_230706_i_.func_147108_a(new AMRegisterScreen(this.maxUsernameChars, this.maxPasswordChars).setClouds(this.getClouds()));
		}));
		this.func_230480_a_(new Button((this.field_230708_k_ - BTN_WIDTH) / 2, (this.field_230709_l_ + BTN_SPACING) / 2, BTN_WIDTH, BTN_HEIGHT, new TranslationTextComponent("gui.dialogs:accountmanagement.existing_user"), (Button t) -> {
			this.field_230706_i_.func_147108_a(new AMLoginScreen(this.maxUsernameChars, this.maxPasswordChars).setClouds(this.getClouds()));
		}));
	}

	@Override
	public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
		// The superclass drawing comes first so these text rows are drawn over it.
		super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);

		// The rows sit above a 10-pixel bottom margin. With field_230709_l_ at 240, this row is at
		// 213 and the next at 222, leaving one pixel between 8-high rows.
		drawCenteredStringWithoutShadow(matrixStack, this.field_230712_o_, new TranslationTextComponent("gui.dialogs:accountmanagement.continue_playing_at_home"), this.field_230708_k_ / 2, this.field_230709_l_ - 2 * TEXT_HEIGHT - 1 - TEXT_BOTTOM_SPACING, 0xAEEF);
		drawCenteredStringWithoutShadow(matrixStack, this.field_230712_o_, "www.museum.example/minecraft", this.field_230708_k_ / 2, this.field_230709_l_ - TEXT_HEIGHT - TEXT_BOTTOM_SPACING, 0xAEEF);
	}

}
