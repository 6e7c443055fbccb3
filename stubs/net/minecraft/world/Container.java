// Stand-in of Minecraft's container, over an array of stacks.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    ItemStack[] items();

    default int getContainerSize() {
        return items().length;
    }

    /**
     * An out-of-range slot throws here; Minecraft's SimpleContainer returns ItemStack.EMPTY.
     */
    default ItemStack getItem(int slot) {
        return items()[slot];
    }

    default void setItem(int slot, ItemStack stack) {
        items()[slot] = stack;
    }

    default ItemStack removeItem(int slot, int count) {
        return getItem(slot).split(count);
    }

    static ItemStack[] slots(int size) {
        ItemStack[] items = new ItemStack[size];
        java.util.Arrays.fill(items, ItemStack.EMPTY);
        return items;
    }
}
