// Stand-in of Minecraft's language table (en_us), holding the game's own names that the example shows.
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

public class Language {
    public static final Map<String, String> TABLE = new HashMap<>(Map.of("block.minecraft.chest", "Chest"));
}
