// Stand-in of Minecraft's key binding; MAP holds the registered bindings by key.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    public static final Map<Integer, KeyMapping> MAP = new HashMap<>();
    private final String name;
    private final int key;
    private final String category;
    private int clickCount;

    /**
     * Ignores type and leaves MAP untouched; Minecraft builds the key from type and registers the
     * mapping here.
     */
    public KeyMapping(String name, InputConstants.Type type, int key, String category) {
        this.name = name;
        this.key = key;
        this.category = category;
    }

    public static void click(int key) {
        KeyMapping mapping = MAP.get(key);
        if (mapping != null) {
            mapping.clickCount++;
        }
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    public String getName() {
        return name;
    }

    public int getKey() {
        return key;
    }

    public String getCategory() {
        return category;
    }
}
