// Stand-in of Minecraft's simple container.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

/**
 * Unlike Minecraft's, setItem notifies no listeners.
 */
public class SimpleContainer implements Container {
    private final ItemStack[] items;

    public SimpleContainer(int size) {
        items = Container.slots(size);
    }

    public ItemStack[] items() {
        return items;
    }
}
