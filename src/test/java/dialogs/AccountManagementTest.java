/*
 * Drives the account management screens as a player would. Before each test a server packet opens
 * the main screen. The tests then click buttons, fill text fields and press keys, and check which
 * screen is current and what one rendered frame drew. Widgets are found by their position among
 * the current screen's children, so an index only means something on the screen that is up at that
 * moment. Steps that go through the server run the host's queued work before anything is checked.
 */
package dialogs;

import static dialogs.TestHost.children;
import static dialogs.TestHost.click;
import static dialogs.TestHost.frame;
import static dialogs.TestHost.press;
import static dialogs.TestHost.screen;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dialogs.client.gui.screen.accountmanagement.AMLoginScreen;
import dialogs.client.gui.screen.accountmanagement.AMMainScreen;
import dialogs.client.gui.screen.accountmanagement.AMRegisterScreen;
import dialogs.client.gui.widget.TextFieldWidget;
import dialogs.shared.network.DialogsNetworkManager;
import dialogs.shared.network.packet.OpenAMMainScreenPacket;

import java.util.List;

import net.minecraft.client.gui.widget.button.Button;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import standin.Host;

class AccountManagementTest {
    @BeforeEach
    void openMainScreenFromTheServer() {
        // Running the queued work right after the send is what makes the main screen current when
        // each test body starts.
        DialogsNetworkManager.sendPacketToPlayer(TestHost.start(), new OpenAMMainScreenPacket(16, 32));
        Host.runQueuedWork();
    }

    // Main screen: 0 new user, 1 existing user; forms: 0 back, 1 register or log in
    private static Button button(int index) {
        // Only Button children are counted, in the screen's child order, so text fields between
        // them do not shift the indices.
        return children(Button.class).get(index);
    }

    private static void fill(String... texts) {
        List<TextFieldWidget> fields = children(TextFieldWidget.class);
        // Fills the first texts.length fields in order and leaves any later fields as they were;
        // more texts than fields throws IndexOutOfBoundsException from List.get.
        for (int i = 0; i < texts.length; i++)
            fields.get(i).func_146180_a(texts[i]);
    }

    private static void submit() {
        // Asserting that the click was taken makes a disabled submit button fail the test here;
        // the queued work then carries the request and brings the server's answer to the client.
        assertTrue(click(button(1)));
        Host.runQueuedWork();
    }

    private static void register(String username, String password) {
        click(button(0));
        // Needs the main screen to be up; the password goes into both the password and the repeat
        // field, so only the server can refuse it.
        fill(username, password, password);
        submit();
    }

    @Test
    void theMainScreenOpensFromThePacketAndLeadsToTheRegisterAndTheLoginForm() {
        assertInstanceOf(AMMainScreen.class, screen());
        assertTrue(frame().contains("[text] Continue playing at home:"));

        click(button(0));
        assertInstanceOf(AMRegisterScreen.class, screen());
        click(button(0));
        click(button(1));
        assertInstanceOf(AMLoginScreen.class, screen());
    }

    @Test
    void aNewNameRegistersAndLeadsToTheLoginFormWhereItLogsIn() {
        register("alice", "secret");
        assertInstanceOf(AMLoginScreen.class, screen());

        fill("alice", "secret");
        String drawn = frame();
        assertTrue(drawn.contains("[text] ******") && !drawn.contains("secret"), drawn);
        submit();
        assertInstanceOf(AMMainScreen.class, screen());
    }

    @Test
    void aTakenNameAndAWrongPasswordShowTheServersMessage() {
        register("bob", "secret");
        // After the first registration the login form is up; Escape goes back to the main screen,
        // so register can start again from button 0.
        press(GLFW.GLFW_KEY_ESCAPE);
        register("bob", "other");
        assertInstanceOf(AMRegisterScreen.class, screen());
        assertTrue(frame().contains("[text] The username bob is already taken."));

        click(button(0));
        click(button(1));
        fill("bob", "wrong");
        submit();
        assertInstanceOf(AMLoginScreen.class, screen());
        assertTrue(frame().contains("[text] Unknown username or wrong password."));
    }

    @Test
    void registerStaysOffWhileTheRepeatedPasswordDiffersAndLoginWhileAFieldIsEmpty() {
        click(button(0));
        fill("carol", "secret", "secreT");
        // The repeat differs only in the case of one letter, which is enough to keep the button's
        // field_230693_o_ false, and a click on it is then not taken.
        assertFalse(button(1).field_230693_o_);
        assertFalse(click(button(1)));
        assertTrue(frame().contains("[text] The repeated password does not match the password."));
        fill("carol", "secret", "secret");
        assertTrue(button(1).field_230693_o_);
        assertFalse(frame().contains("does not match"));

        click(button(0));
        click(button(1));
        fill("carol", "");
        assertFalse(button(1).field_230693_o_);
        press(GLFW.GLFW_KEY_ENTER);
        fill("", "secret");
        assertFalse(button(1).field_230693_o_);
    }

    @Test
    void backAndEscapeReturnToTheMainScreen() {
        for (int form = 0; form < 2; form++) {
            click(button(form));
            click(button(0));
            assertInstanceOf(AMMainScreen.class, screen());
            click(button(form));
            press(GLFW.GLFW_KEY_ESCAPE);
            assertInstanceOf(AMMainScreen.class, screen());
        }
    }
}
