// Stand-in for Minecraft 1.16.5 (not the game's code): a text by its language key, shown in en_us
// from the assets/*/lang/en_us.json files on the class path, or as the key where none has it.
package net.minecraft.util.text;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public class TranslationTextComponent implements ITextComponent {
    private static Map<String, String> english;

    private final String key;

    /**
     * Only a key is kept here; the game's component also takes format arguments.
     */
    public TranslationTextComponent(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String getString() {
        return english().getOrDefault(key, key);
    }

    private static synchronized Map<String, String> english() {
        if (english == null) {
            english = new HashMap<>();
            try {
                Enumeration<URL> roots = TranslationTextComponent.class.getClassLoader().getResources("assets");
                while (roots.hasMoreElements()) {
                    URL root = roots.nextElement();
                    // Only assets folders that are plain directories are read, so lang files
                    // inside jars are skipped; the game loads them from every resource pack.
                    File[] namespaces = "file".equals(root.getProtocol()) ? new File(root.toURI()).listFiles() : null;
                    for (File namespace : namespaces == null ? new File[0] : namespaces) {
                        File lang = new File(namespace, "lang/en_us.json");
                        if (!lang.isFile())
                            continue;
                        try (Reader reader = new InputStreamReader(Files.newInputStream(lang.toPath()), StandardCharsets.UTF_8)) {
                            for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet())
                                english.put(entry.getKey(), entry.getValue().getAsString());
                        }
                    }
                }
            } catch (IOException | java.net.URISyntaxException e) {
                throw new IllegalStateException("Could not read the en_us language files", e);
            }
        }
        return english;
    }
}
