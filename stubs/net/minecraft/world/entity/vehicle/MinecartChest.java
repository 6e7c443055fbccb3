// Stand-in of Minecraft's chest minecart.
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class MinecartChest extends Entity implements Container {
    /**
     * Unlike Minecraft's, no loot table unpacks on access.
     */
    private final ItemStack[] items = Container.slots(27);

    public MinecartChest(EntityType type, Level level) {
        super(type, level);
    }

    public ItemStack[] items() {
        return items;
    }
}
