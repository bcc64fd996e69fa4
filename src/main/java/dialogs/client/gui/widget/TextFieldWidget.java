/*
 * Wraps the responder passed to func_212954_a so it runs only when the incoming string differs
 * from a cached copy, which the constructors seed and the wrapper updates.
 */
package dialogs.client.gui.widget;

import com.google.common.base.Objects;

import java.util.function.Consumer;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.util.text.ITextComponent;

/**
 * Text field whose responder is only notified when the text actually changes.
 */
public class TextFieldWidget extends net.minecraft.client.gui.widget.TextFieldWidget {

    /**
     * Last string seen by the wrapper, compared with null-tolerant equality.
     */
    private String text;

    public TextFieldWidget(FontRenderer fontRenderer, int x, int y, int width, int height, ITextComponent title) {
        super(fontRenderer, x, y, width, height, title);
        this.text = func_146179_b();
    }

    public TextFieldWidget(FontRenderer fontRenderer, int x, int y, int width, int height, TextFieldWidget inputWidget, ITextComponent title) {
        super(fontRenderer, x, y, width, height, inputWidget, title);
        this.text = func_146179_b();
    }

    @Override
    public void func_212954_a(Consumer<String> responder) {
        super.func_212954_a(text -> {
            // The cache is updated before the responder runs, so "ab" followed by "ab" calls it
            // only once.
            if (!Objects.equal(this.text, text)) {
                this.text = text;
                responder.accept(text);
            }

        });
    }

}
