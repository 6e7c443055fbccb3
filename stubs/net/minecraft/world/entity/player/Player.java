// Stand-in of Minecraft's player.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.PlayerEnderChestContainer;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    private final PlayerEnderChestContainer enderChest = new PlayerEnderChestContainer();
    /**
     * Made fresh; Minecraft's Player receives its profile through the constructor.
     */
    private final GameProfile gameProfile = new GameProfile();

    public Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public GameProfile getGameProfile() {
        return gameProfile;
    }

    public PlayerEnderChestContainer getEnderChestInventory() {
        return enderChest;
    }
}
