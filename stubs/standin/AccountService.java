// Stand-in (not the museum's code) for the outside sign-in service where players "continue playing at home",
// which is not rebuilt here: it keeps the accounts in memory. A name that is taken cannot be registered again;
// logging in needs a registered name and its password. Each call answers null on success, else the message
// the player is shown.
package standin;

import java.util.HashMap;
import java.util.Map;

public final class AccountService {
    private static final Map<String, String> passwords = new HashMap<>();

    private AccountService() {
    }

    public static synchronized String register(String username, String password) {
        return passwords.putIfAbsent(username, password) == null ? null : "The username " + username + " is already taken.";
    }

    public static synchronized String login(String username, String password) {
        return password.equals(passwords.get(username)) ? null : "Unknown username or wrong password.";
    }
}
