// Stand-in of Minecraft's block type: its id and, for an entity block, its block entity.
package net.minecraft.world.level.block;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final Holder.Reference<Block> holder;
    private final Supplier<BlockEntity> blockEntity;
    private final BlockState defaultState = new BlockState(this);

    public Block(ResourceLocation id, Supplier<BlockEntity> blockEntity) {
        this.holder = new Holder.Reference<>(new ResourceKey<>(id));
        this.blockEntity = blockEntity;
    }

    public Holder.Reference<Block> builtInRegistryHolder() {
        return holder;
    }

    public MutableComponent getName() {
        ResourceLocation id = holder.key().location();
        return Component.translatable("block." + id.namespace() + "." + id.path());
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    /**
     * Takes no position or state, unlike Minecraft's EntityBlock.newBlockEntity(pos, state).
     */
    public BlockEntity newBlockEntity() {
        return blockEntity == null ? null : blockEntity.get();
    }
}
