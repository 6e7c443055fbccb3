// Stand-in of Minecraft's server-side player; chat keeps the system messages it received.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public final List<Component> chat = new ArrayList<>();

    public ServerPlayer(Level level) {
        super(level);
    }

    public void sendSystemMessage(Component message) {
        chat.add(message);
    }
}
