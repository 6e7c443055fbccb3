// Stand-in of Minecraft's container block entity (chest, barrel...).
package net.minecraft.world.level.block.entity;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class BaseContainerBlockEntity extends BlockEntity implements Container {
    private final ItemStack[] items;

    /**
     * Takes only a slot count; Minecraft's class is abstract.
     */
    public BaseContainerBlockEntity(int size) {
        items = Container.slots(size);
    }

    public ItemStack[] items() {
        return items;
    }
}
