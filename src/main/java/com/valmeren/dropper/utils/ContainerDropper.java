/*
 * Empties the container a player targets by spawning its stacks as item entities at the player's
 * position. dropContainerContents first offers a targeted entity to EntityContainerHandler and
 * falls back to the block under the crosshair only when the entity is not handled. A block must
 * pass the Config whitelist and then takes one route: the player's own ender chest inventory, the
 * chiseled bookshelf's container, only the output slot of a furnace-type block, or every slot of a
 * generic item handler. Each route counts the items it dropped, and all logging is gated by Config
 * flags.
 */
package com.valmeren.dropper.utils;

import com.valmeren.dropper.DropperMod;
import com.valmeren.dropper.config.Config;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.PlayerEnderChestContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChiseledBookShelfBlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 容器处理类
 * 处理不同类型的容器和工作方块的物品取出逻辑
 */
public class ContainerDropper {
    private static final Logger LOGGER = LoggerFactory.getLogger(DropperMod.MOD_ID);
    
    // 特殊方块ID
    private static final String ENDER_CHEST_ID = "minecraft:ender_chest";
    /**
     * Ids are compared as full namespaced registry strings, so these checks match only these exact
     * blocks.
     */
    private static final String CHISELED_BOOKSHELF_ID = "minecraft:chiseled_bookshelf";
    
    /**
     * 统一的物品取出入口
     * 优先处理实体，再处理方块
     */
    public static void dropContainerContents(ServerPlayer player, @Nullable Entity targetedEntity) {
        // 优先级1：检查实体（运输船、驮畜、矿车）
        if (targetedEntity != null) {
            // A true result means the entity was a supported container, even if it held nothing,
            // so the block behind it is left alone. A false result falls through to the block
            // lookup.
            if (EntityContainerHandler.tryExtractFromEntity(player, targetedEntity)) {
                return;
            }
        }
        
        // 优先级2：获取目标方块
        dropFromBlock(player);
    }
    
    /**
     * 从方块中取出物品
     */
    private static void dropFromBlock(ServerPlayer player) {
        // 获取准星指向的方块
        HitResult hitResult = player.pick(5.0, 0.0f, false);
        
        // Only a block hit carries a position to inspect, so any other result ends here.
        if (!(hitResult instanceof BlockHitResult blockHit)) {
            return;
        }
        
        BlockPos pos = blockHit.getBlockPos();
        Level level = player.level();
        BlockEntity blockEntity = level.getBlockEntity(pos);
        
        // Blocks without a block entity are skipped before the registry lookup and whitelist
        // check.
        if (blockEntity == null) {
            return;
        }
        
        // The id comes from the block's built-in registry key, which gives a string such as
        // minecraft:chest for the whitelist and the special-case checks below.
        ResourceLocation blockId = level.getBlockState(pos).getBlock()
            .builtInRegistryHolder().key().location();
        String blockIdStr = blockId.toString();
        
        // 检查白名单
        if (!Config.isBlockInWhitelist(blockIdStr)) {
            // Returning here covers every route below, so even the ender chest and the bookshelf
            // must be whitelisted to be emptied.
            logDebug("方块 {} 不在白名单中，跳过", blockIdStr);
            return;
        }

        // 特殊处理1：末影箱
        if (blockIdStr.equals(ENDER_CHEST_ID)) {
            // The ender chest's contents are read from the player's own inventory, not from the
            // block entity at pos.
            processEnderChest(player);
            return;
        }
        
        // 特殊处理2：凿纹书架
        if (blockIdStr.equals(CHISELED_BOOKSHELF_ID)) {
            // The bookshelf is emptied through its Container methods rather than through an item
            // handler.
            processChiseledBookshelf(player, level, pos);
            return;
        }
        
        // 通用处理：获取物品处理器
        IItemHandler itemHandler = getItemHandler(level, pos);
        
        // Null here also covers handlers that report zero slots on every side, because the local
        // getItemHandler rejects those.
        if (itemHandler == null) {
            logDebug("无法获取物品处理器，方块: {}", blockIdStr);
            return;
        }
        
        logDebug("处理容器: {}，槽位数: {}", blockIdStr, itemHandler.getSlots());
        
        // 特殊处理熔炉：仅取出输出槽
        int itemsDropped = 0;
        // The instanceof check matches every subclass of AbstractFurnaceBlockEntity, so each of
        // them gives up only its output slot while input and fuel stay in place.
        if (blockEntity instanceof AbstractFurnaceBlockEntity) {
            itemsDropped = processFurnaceOutput(player, itemHandler);
        } else {
            // 通用处理：取出所有非空槽位的物品
            itemsDropped = processAllSlots(player, itemHandler);
        }
        
        // itemsDropped sums item counts, not stacks: two slots holding 64 and 10 log 74.
        if (itemsDropped > 0 && Config.isInfoLoggingEnabled()) {
            LOGGER.info("玩家 {} 从 {} 中取出了 {} 个物品", 
                player.getName().getString(), blockIdStr, itemsDropped);
        }
    }
    
    /**
     * 处理熔炉等工作方块的输出槽（仅插槽2）
     */
    private static int processFurnaceOutput(ServerPlayer player, IItemHandler itemHandler) {
        // Slot 2 is the result slot in the furnace layout, after input (0) and fuel (1).
        final int OUTPUT_SLOT = 2;
        
        // A handler with 2 slots has only indices 0 and 1, so any count of 2 or less would leave
        // slot 2 out of range.
        if (itemHandler.getSlots() <= OUTPUT_SLOT) {
            logDebug("熔炉处理器槽位数不足，实际: {}", itemHandler.getSlots());
            return 0;
        }
        
        ItemStack outputStack = itemHandler.getStackInSlot(OUTPUT_SLOT);
        if (outputStack.isEmpty()) {
            logDebug("输出槽为空");
            return 0;
        }
        
        logDebug("取出输出槽物品: {} x {}", outputStack.getItem().getDescriptionId(), outputStack.getCount());
        // With simulate set to false this performs the removal. The handler may return fewer items
        // than requested, and only the returned amount is dropped and counted.
        ItemStack taken = itemHandler.extractItem(OUTPUT_SLOT, outputStack.getCount(), false);
        
        if (!taken.isEmpty()) {
            dropItemAtPlayer(player, taken);
            return taken.getCount();
        }
        
        return 0;
    }
    
    /**
     * 处理所有槽位（通用方法）
     */
    private static int processAllSlots(ServerPlayer player, IItemHandler itemHandler) {
        int totalDropped = 0;
        
        // Each slot is asked for its full count, and whatever the handler actually gives back is
        // dropped. A slot that refuses extraction adds nothing and is passed over.
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            ItemStack stack = itemHandler.getStackInSlot(i);
            if (!stack.isEmpty()) {
                ItemStack taken = itemHandler.extractItem(i, stack.getCount(), false);
                if (!taken.isEmpty()) {
                    dropItemAtPlayer(player, taken);
                    totalDropped += taken.getCount();
                }
            }
        }
        
        return totalDropped;
    }
    
    /**
     * 处理末影箱（取出所有物品）
     */
    private static void processEnderChest(ServerPlayer player) {
        // This is always the calling player's ender chest inventory, whichever ender chest block
        // was targeted.
        PlayerEnderChestContainer enderChestInventory = player.getEnderChestInventory();
        int totalDropped = 0;
        
        for (int i = 0; i < enderChestInventory.getContainerSize(); i++) {
            ItemStack stack = enderChestInventory.getItem(i);
            if (!stack.isEmpty()) {
                // removeItem splits up to the given count off the slot, so requesting the full
                // count empties the slot.
                ItemStack taken = enderChestInventory.removeItem(i, stack.getCount());
                if (!taken.isEmpty()) {
                    dropItemAtPlayer(player, taken);
                    totalDropped += taken.getCount();
                }
            }
        }
        
        if (totalDropped > 0 && Config.isInfoLoggingEnabled()) {
            LOGGER.info("玩家 {} 从末影箱中取出了 {} 个物品", 
                player.getName().getString(), totalDropped);
        }
    }
    
    /**
     * 处理凿纹书架（取出所有书籍）
     */
    private static void processChiseledBookshelf(ServerPlayer player, Level level, BlockPos pos) {
        // Only the position is passed in, so the block entity is fetched again and its type is
        // checked before it is cast.
        BlockEntity be = level.getBlockEntity(pos);
        if (!(be instanceof ChiseledBookShelfBlockEntity bookshelf)) {
            logDebug("雕纹书架方块实体类型错误");
            return;
        }
        
        int totalDropped = 0;
        
        // 取出所有槽位中的书籍
        for (int slot = 0; slot < bookshelf.getContainerSize(); slot++) {
            ItemStack stack = bookshelf.getItem(slot);
            if (!stack.isEmpty()) {
                ItemStack taken = bookshelf.removeItem(slot, stack.getCount());
                if (!taken.isEmpty()) {
                    dropItemAtPlayer(player, taken);
                    totalDropped += taken.getCount();
                }
            }
        }
        
        if (totalDropped > 0 && Config.isInfoLoggingEnabled()) {
            LOGGER.info("玩家 {} 从雕纹书架中取出了 {} 本书", 
                player.getName().getString(), totalDropped);
        }
    }
    
    /**
     * 获取方块的物品处理器
     * 
     * 只返回槽位数大于0的处理器；先尝试无方向，再尝试每个方向
     */
    @Nullable
    private static IItemHandler getItemHandler(Level level, BlockPos pos) {
        // 尝试无方向访问（适合部分方块）
        IItemHandler handler = level.getCapability(Capabilities.ItemHandler.BLOCK, pos, null);
        // Handlers with zero slots are treated as absent, so the search goes on to the sided
        // queries.
        if (handler != null && handler.getSlots() > 0) {
            logDebug("通过无方向获取处理器成功，槽位数: {}", handler.getSlots());
            return handler;
        }
        
        // 尝试每个方向（适合需要方向指定的方块）
        for (Direction direction : Direction.values()) {
            // Sides are tried in Direction.values() order and the first handler with slots wins. A
            // block that exposes different slots per side therefore yields only that side's slots.
            handler = level.getCapability(Capabilities.ItemHandler.BLOCK, pos, direction);
            if (handler != null && handler.getSlots() > 0) {
                logDebug("通过方向 {} 获取处理器成功，槽位数: {}", direction, handler.getSlots());
                return handler;
            }
        }
        
        return null;
    }
    
    /**
     * 在玩家周围掉落物品
     */
    private static void dropItemAtPlayer(ServerPlayer player, ItemStack stack) {
        // The item spawns at the player's position, not at the container.
        ItemEntity itemEntity = new ItemEntity(
            player.level(),
            player.getX(),
            player.getY(),
            player.getZ(),
            stack
        );
        // Removing the pickup delay lets the player, who stands at the spawn point, collect the
        // item immediately.
        itemEntity.setNoPickUpDelay();
        player.level().addFreshEntity(itemEntity);
    }
    
    /**
     * 调试日志输出
     */
    private static void logDebug(String message, Object... args) {
        // The Config flag is checked before LOGGER.debug, so a message appears only when the flag
        // is on and the logger also allows the debug level.
        if (Config.isDebugLoggingEnabled()) {
            LOGGER.debug(message, args);
        }
    }
}
