// Stand-in of Minecraft's server-side player; chat keeps the system messages it received; permissionLevel is its operator level.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public final List<Component> chat = new ArrayList<>();
    public final MinecraftServer server = new MinecraftServer();
    public int permissionLevel;

    public ServerPlayer(Level level) {
        super(level);
    }

    public void sendSystemMessage(Component message) {
        chat.add(message);
    }

    public boolean hasPermissions(int level) {
        return permissionLevel >= level;
    }
}
