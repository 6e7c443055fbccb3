// Stand-in of Minecraft's chested horse (donkey, mule, llama): slot 0 the saddle, then the chest.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class AbstractChestedHorse extends Entity {
    /**
     * Always 16 slots; Minecraft sizes the inventory by whether a chest is fitted.
     */
    private final SimpleContainer inventory = new SimpleContainer(16);
    private boolean chest;

    public AbstractChestedHorse(EntityType type, Level level) {
        super(type, level);
    }

    public boolean hasChest() {
        return chest;
    }

    public void setChest(boolean chest) {
        this.chest = chest;
    }

    public SimpleContainer getInventory() {
        return inventory;
    }
}
