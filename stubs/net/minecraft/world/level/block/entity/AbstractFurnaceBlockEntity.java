// Stand-in of Minecraft's furnace block entity: input 0, fuel 1, result 2.
package net.minecraft.world.level.block.entity;

public class AbstractFurnaceBlockEntity extends BaseContainerBlockEntity {
    public AbstractFurnaceBlockEntity() {
        super(3);
    }
}
