// Stand-in of Minecraft's client; its local player is the integrated server's ServerPlayer.
package net.minecraft.client;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final KeyboardHandler keyboardHandler = new KeyboardHandler();
    public ServerPlayer player;
    public Entity crosshairPickEntity;

    public static Minecraft getInstance() {
        return INSTANCE;
    }
}
