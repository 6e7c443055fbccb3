/*
 * Empties chest boats, chest minecarts and pack animals that carry a chest by removing each stack
 * from the entity's Container and spawning it as an item entity at the player's position.
 * tryExtractFromEntity dispatches on the entity's type. It returns true whenever the entity is a
 * supported container, even if nothing was taken, which tells the caller not to fall back to a
 * block. isSupportedContainer applies the same three type tests without extracting anything.
 * Saddles are never removed from pack animals.
 */
package com.valmeren.dropper.utils;

import com.valmeren.dropper.DropperMod;
import com.valmeren.dropper.config.Config;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.horse.AbstractChestedHorse;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.vehicle.ChestBoat;
import net.minecraft.world.entity.vehicle.MinecartChest;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 实体容器处理类
 * 处理特殊实体容器（船、马类、矿车）的物品取出
 */
public class EntityContainerHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(DropperMod.MOD_ID);
    
    /**
     * 检查实体是否为支持的容器类型
     */
    public static boolean isSupportedContainer(Entity entity) {
        // 运输船
        if (entity instanceof ChestBoat) {
            return true;
        }
        
        // 可装箱的马类
        if (entity instanceof AbstractChestedHorse horse && horse.hasChest()) {
            // An animal counts only once a chest is attached. Without one it is unsupported here
            // and in tryExtractFromEntity.
            return true;
        }
        
        if (entity instanceof MinecartChest) {
            return true;
        }
        return false;
    }
    
    /**
     * 尝试从实体中取出物品
     */
    public static boolean tryExtractFromEntity(ServerPlayer player, Entity entity) {
        // 运输船处理
        if (entity instanceof ChestBoat chestBoat) { 
            // Each of the three checks tests a different entity type, and the first match handles
            // the entity.
            return extractFromChestBoat(player, chestBoat);
        }
        
        // 可装箱马类处理
        if (entity instanceof AbstractChestedHorse horse && horse.hasChest()) {
            // An animal without a chest falls through to false, which lets the caller try the
            // block instead.
            return extractFromChestedHorse(player, horse);
        }
        
        // 运输矿车
        if (entity instanceof MinecartChest minecart) {
            return extractFromMinecart(player, minecart);
        }
        
        // Returning false tells the caller that the entity is not a handled container and that it
        // should move on to the block.
        return false;
    }
    
    /**
     * 从运输船取出物品
     */
    private static boolean extractFromChestBoat(ServerPlayer player, ChestBoat chestBoat) {
        int total = extractAllFromContainer(player, chestBoat);
        if(total > 0 && Config.isInfoLoggingEnabled()) {
            LOGGER.info("玩家 {} 从运输船中取出了 {} 个物品", player.getName().getString(), total);
        }
        // This returns true even when the boat was empty, so an empty boat still prevents the
        // fallback to the block lookup.
        return true;
    }
    
    /**
     * 从可装箱的马类取出物品（排除鞍）
     */
    private static boolean extractFromChestedHorse(ServerPlayer player, AbstractChestedHorse horse) {
        Container inventory = horse.getInventory();
        // Unlike the other paths, returning false here lets the caller fall back to the targeted
        // block.
        if (inventory == null) {
            return false;
        }
        
        int total = 0;
        // 遍历所有槽位，不取出鞍
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack stack = inventory.getItem(i);
            // 跳过鞍和空槽位
            if (!stack.isEmpty() && !stack.is(Items.SADDLE)) {
                ItemStack taken = inventory.removeItem(i, stack.getCount());
                if (!taken.isEmpty()) {
                    dropItemAtPlayer(player, taken);
                    total += taken.getCount();
                }
            }
        }
        
        // The count excludes saddles: an animal with a saddle and 30 wheat logs 30.
        if (total > 0 && Config.isInfoLoggingEnabled()) {
            LOGGER.info("玩家 {} 从驮畜 {} 中取出了 {} 个物品（已排除鞍）", 
                player.getName().getString(), horse.getType().getDescriptionId(), total);
        }
        
        return true;
    }
    
    /**
     * 从矿车取出物品
     */
    private static boolean extractFromMinecart(ServerPlayer player, MinecartChest minecart) {
        int total = extractAllFromContainer(player, minecart);
        if(total > 0 && Config.isInfoLoggingEnabled()) {
            LOGGER.info("玩家 {} 从运输矿车中取出了 {} 个物品", player.getName().getString(), total);
        }
        // Like the boat path, this reports success for an empty minecart, which keeps the caller
        // from trying the block.
        return true;
    }
    
    /**
     * 从容器中取出所有物品
     */
    private static int extractAllFromContainer(ServerPlayer player, Container container) {
        int total = 0;
        // Each non-empty slot is emptied in full, and the total is the sum of item counts removed:
        // slots holding 64 cobblestone and 3 apples give 67.
        for (int i = 0; i < container.getContainerSize(); i++) {
            ItemStack stack = container.getItem(i);
            if (!stack.isEmpty()) {
                ItemStack taken = container.removeItem(i, stack.getCount());
                if (!taken.isEmpty()) {
                    dropItemAtPlayer(player, taken);
                    total += taken.getCount();
                }
            }
        }
        return total;
    }
    
    /**
     * 在玩家周围掉落物品
     */
    private static void dropItemAtPlayer(ServerPlayer player, ItemStack stack) {
        ItemEntity itemEntity = new ItemEntity(
            player.level(),
            player.getX(),
            player.getY(),
            player.getZ(),
            stack
        );
        // With no pickup delay, the player standing at the spawn point can collect the items at
        // once.
        itemEntity.setNoPickUpDelay();
        player.level().addFreshEntity(itemEntity);
    }
}
