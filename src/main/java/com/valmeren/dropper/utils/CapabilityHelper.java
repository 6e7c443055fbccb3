/*
 * Finds an item handler capability for a block position, trying the unsided query first and then
 * each side, so callers can test for a block's slots or reach them. A handler that reports zero
 * slots still counts as found here.
 */
package com.valmeren.dropper.utils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;

public class CapabilityHelper {

    /**
     * 检查方块是否有物品处理器能力
     */
    public static boolean hasItemHandlerCapability(Level level, BlockPos pos) {
        // This is true whenever the unsided query or any side yields a handler, even one with no
        // slots.
        return getItemHandler(level, pos) != null;
    }

    /**
     * 获取方块的物品处理器
     * 
     * 先尝试无方向访问，再依次尝试每个方向
     * 
     * @param level 世界实例
     * @param pos 方块位置
     * @return IItemHandler实例，如果没有则返回null
     */
    public static IItemHandler getItemHandler(Level level, BlockPos pos) {
        // 首先尝试无方向（中心访问）
        IItemHandler handler = level.getCapability(Capabilities.ItemHandler.BLOCK, pos, null);
        if (handler != null) {
            return handler;
        }
        
        // 如果无方向不工作，尝试每个方向
        for (Direction direction : Direction.values()) {
            handler = level.getCapability(Capabilities.ItemHandler.BLOCK, pos, direction);
            if (handler != null) {
                return handler;
            }
        }
        
        return null;
    }
}
