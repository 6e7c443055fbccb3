// Stand-in of NeoForge's block capability: what it gives for a block entity.
package net.neoforged.neoforge.capabilities;

import java.util.function.Function;

import net.minecraft.world.level.block.entity.BlockEntity;

public record BlockCapability<T, C>(Function<BlockEntity, T> provider) {
}
