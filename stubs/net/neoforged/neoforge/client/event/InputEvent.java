// Stand-in of NeoForge's input events (game bus).
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public class InputEvent extends Event {
    public static class Key extends InputEvent {
    }
}
