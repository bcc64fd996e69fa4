package dialogs;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.entity.player.ServerPlayerEntity;

import standin.Host;

/**
 * The player's side of the tests, on the stand-in host: the mod loaded and one player connected.
 */
final class TestHost {
    private TestHost() {
    }

    static ServerPlayerEntity start() {
        Host.loadMod(DialogsMod::new);
        return Host.connectPlayer();
    }

    static Screen screen() {
        return Minecraft.func_71410_x().field_71462_r;
    }

    static ClientPlayerEntity clientPlayer() {
        return Minecraft.func_71410_x().field_71439_g;
    }

    /** Renders one frame and returns what it drew: each text and texture, a line each. */
    static String frame() {
        // The renderer reports what it draws on System.out, so the frame is captured there.
        PrintStream out = System.out;
        ByteArrayOutputStream drawn = new ByteArrayOutputStream();
        System.setOut(new PrintStream(drawn, true));
        try {
            Host.renderFrame();
        } finally {
            // Restored in finally so that a failing render does not leave System.out redirected
            // for later tests.
            System.setOut(out);
        }
        return drawn.toString();
    }

    static <T> List<T> children(Class<T> type) {
        // Throws if no screen is open. Children keep the screen's order, which the tests' indexes
        // rely on.
        return screen().func_231039_at__().stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
    }

    /** Clicks the widget's middle; true when the screen took the click. */
    static boolean click(Widget widget) {
        // Mouse button 0 is the left button.
        return screen().func_231044_a_(widget.field_230690_l_ + widget.field_230688_j_ / 2.0, widget.field_230691_m_ + widget.field_230689_k_ / 2.0, 0);
    }

    static void press(int key) {
        // Scan code and modifiers are 0, so no modifier keys are held.
        screen().func_231046_a_(key, 0, 0);
    }

    static void release(int key) {
        screen().func_223281_a_(key, 0, 0);
    }
}
