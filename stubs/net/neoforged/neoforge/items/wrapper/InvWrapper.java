// Stand-in of NeoForge's item handler over a Container.
package net.neoforged.neoforge.items.wrapper;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

public class InvWrapper implements IItemHandler {
    private final Container inv;

    public InvWrapper(Container inv) {
        this.inv = inv;
    }

    public int getSlots() {
        return inv.getContainerSize();
    }

    public ItemStack getStackInSlot(int slot) {
        return inv.getItem(slot);
    }

    /**
     * A zero amount is not returned early as ItemStack.EMPTY, as NeoForge does.
     */
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack stack = inv.getItem(slot);
        return simulate ? new ItemStack(stack.getItem(), Math.min(amount, stack.getCount())) : inv.removeItem(slot, amount);
    }
}
