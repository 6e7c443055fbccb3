// Stand-in of Minecraft's keyboard: a press clicks the mapping bound to the key, then posts InputEvent.Key.
package net.minecraft.client;

import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.common.NeoForge;

public class KeyboardHandler {
    public void keyPress(int key) {
        KeyMapping.click(key);
        NeoForge.EVENT_BUS.post(new InputEvent.Key());
    }
}
