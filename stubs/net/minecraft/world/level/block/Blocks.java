// Stand-in of Minecraft's block list: the blocks the example and the tests place.
package net.minecraft.world.level.block;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChiseledBookShelfBlockEntity;

public class Blocks {
    public static final Block AIR = register("air", null);
    public static final Block STONE = register("stone", null);
    public static final Block CHEST = register("chest", () -> new BaseContainerBlockEntity(27));
    public static final Block BARREL = register("barrel", () -> new BaseContainerBlockEntity(27));
    public static final Block FURNACE = register("furnace", AbstractFurnaceBlockEntity::new);
    /**
     * A plain BlockEntity here, where Minecraft uses its own EnderChestBlockEntity.
     */
    public static final Block ENDER_CHEST = register("ender_chest", BlockEntity::new);
    public static final Block CHISELED_BOOKSHELF = register("chiseled_bookshelf", ChiseledBookShelfBlockEntity::new);

    private static Block register(String name, Supplier<BlockEntity> blockEntity) {
        return new Block(ResourceLocation.fromNamespaceAndPath("minecraft", name), blockEntity);
    }
}
