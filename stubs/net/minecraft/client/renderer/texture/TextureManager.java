// Stand-in for Minecraft 1.16.5 (not the game's code): keeps the dynamic textures and writes each texture
// bound as one line to standard output; a texture that is neither registered nor found at
// assets/<namespace>/<path> on the class path logs a warning, as the game does.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TextureManager {
    private static final Logger LOGGER = LogManager.getLogger();

    private final Map<ResourceLocation, DynamicTexture> dynamicTextures = new HashMap<>();
    private final Map<String, Integer> dynamicTextureCounters = new HashMap<>();
    private final Set<ResourceLocation> missingTextures = new HashSet<>();

    public void func_110577_a(ResourceLocation location) {
        System.out.println("[texture] " + location);
        if (!dynamicTextures.containsKey(location) && !missingTextures.contains(location)
                && TextureManager.class.getClassLoader().getResource(location.assetPath()) == null) {
            missingTextures.add(location);
            LOGGER.warn("Failed to load texture: " + location);
        }
    }

    public ResourceLocation func_110578_a(String name, DynamicTexture texture) {
        int counter = dynamicTextureCounters.merge(name, 1, Integer::sum);
        ResourceLocation location = new ResourceLocation("minecraft", "dynamic/" + name + "_" + counter);
        dynamicTextures.put(location, texture);
        return location;
    }

    /**
     * Only drops the map entry; the game also releases the texture's OpenGL id here.
     */
    public void func_147645_c(ResourceLocation location) {
        if (location != null)
            dynamicTextures.remove(location);
    }
}
