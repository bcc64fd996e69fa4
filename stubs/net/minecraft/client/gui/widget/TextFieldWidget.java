// Stand-in for Minecraft 1.16.5 (not the game's code): a text field holding its text, its length limit and
// its responder; it draws its text through its formatter.
package net.minecraft.client.gui.widget;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.function.BiFunction;
import java.util.function.Consumer;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.util.IReorderingProcessor;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.Style;

public class TextFieldWidget extends Widget {
    private final FontRenderer font;
    private String text = "";
    private int maxStringLength = 32;
    private Consumer<String> responder;
    private BiFunction<String, Integer, IReorderingProcessor> textFormatter = (text, scrollOffset) -> IReorderingProcessor.func_242239_a(text, Style.field_240709_b_);

    public TextFieldWidget(FontRenderer font, int x, int y, int width, int height, ITextComponent title) {
        this(font, x, y, width, height, null, title);
    }

    public TextFieldWidget(FontRenderer font, int x, int y, int width, int height, TextFieldWidget inputWidget, ITextComponent title) {
        super(x, y, width, height, title);
        this.font = font;
        if (inputWidget != null)
            func_146180_a(inputWidget.func_146179_b());
    }

    /**
     * There is no validator or cursor here; the game's field refuses text its validator rejects
     * and moves its cursor to the end.
     */
    public void func_146180_a(String text) {
        this.text = text.length() > maxStringLength ? text.substring(0, maxStringLength) : text;
        onTextChanged();
    }

    private void onTextChanged() {
        if (responder != null)
            responder.accept(text);
    }

    public String func_146179_b() {
        return text;
    }

    public void func_146203_f(int length) {
        maxStringLength = length;
        if (text.length() > length) {
            text = text.substring(0, length);
            onTextChanged();
        }
    }

    public void func_212954_a(Consumer<String> responder) {
        this.responder = responder;
    }

    public void func_195607_a(BiFunction<String, Integer, IReorderingProcessor> textFormatter) {
        this.textFormatter = textFormatter;
    }

    public void func_146178_a() {
        // The cursor's blink is not drawn here
    }

    @Override
    protected void renderButton(MatrixStack matrixStack, int mouseX, int mouseY) {
        // Only the text is drawn here, from offset 0; the game also draws the box, cursor and
        // selection.
        font.func_238422_b_(matrixStack, textFormatter.apply(text, 0), field_230690_l_ + 4, field_230691_m_ + (field_230689_k_ - 8) / 2, field_230693_o_ ? 0xE0E0E0 : 0x707070);
    }

    @Override
    protected void onClick() {
        setFocused(true);
    }
}
