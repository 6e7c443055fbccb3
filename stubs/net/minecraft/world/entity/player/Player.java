// Stand-in of Minecraft's player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.PlayerEnderChestContainer;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    private final PlayerEnderChestContainer enderChest = new PlayerEnderChestContainer();

    public Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public PlayerEnderChestContainer getEnderChestInventory() {
        return enderChest;
    }
}
