/*
 * Holds a server-wide list of allowed container block ids plus two logging switches, all defined
 * on one builder and frozen into SPEC. The helpers read these values live, and the whitelist
 * editors replace and persist the whole list on each change.
 */
package com.valmeren.dropper.config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * Each entry must be a lowercase namespace:path string, so "minecraft:chest" passes while
     * "Minecraft:Chest" or "chest" is rejected by the validator.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> BLOCK_WHITELIST = BUILDER
            .comment("方块白名单，只有这些容器才能被取出物品",
                    "格式: modid:blockid")
            .defineList("blockWhitelist", Arrays.asList(
                    "minecraft:chest",
                    "minecraft:trapped_chest",
                    "minecraft:furnace",
                    "minecraft:blast_furnace",
                    "minecraft:smoker",
                    "minecraft:hopper",
                    "minecraft:dispenser",
                    "minecraft:dropper",
                    "minecraft:barrel",
                    "minecraft:shulker_box",
                    "minecraft:ender_chest",
                    "minecraft:brewing_stand",
                    "minecraft:chiseled_bookshelf"
            ), obj -> obj instanceof String && ((String) obj).matches("^[a-z0-9_.-]+:[a-z0-9_.-]+$"));

    public static final ModConfigSpec.BooleanValue ENABLE_DEBUG_LOGGING = BUILDER
            .comment("是否启用 DEBUG 级别日志输出")
            .define("enableDebugLogging", false);

    public static final ModConfigSpec.BooleanValue ENABLE_INFO_LOGGING = BUILDER
            .comment("是否启用 INFO 级别日志输出（关键操作）")
            .define("enableInfoLogging", false);

    /**
     * Must stay after every define call, because build captures only the entries declared on
     * BUILDER so far.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();

    // 配置访问方法
    public static List<? extends String> getBlockWhitelist() {
        return BLOCK_WHITELIST.get();
    }

    public static boolean isBlockInWhitelist(String blockId) {
        return BLOCK_WHITELIST.get().contains(blockId);
    }

    /**
     * Edits a mutable copy and stores it back with set then save, so the change reaches the config
     * file; returns false and writes nothing when the id is already listed.
     */
    public static boolean addBlockToWhitelist(String blockId) {
        List<String> current = new ArrayList<>(BLOCK_WHITELIST.get());

        if (!current.contains(blockId)) {
            current.add(blockId);
            BLOCK_WHITELIST.set(current);
            BLOCK_WHITELIST.save();
            return true;
        }
        return false;
    }

    public static boolean removeBlockFromWhitelist(String blockId) {
        List<String> current = new ArrayList<>(BLOCK_WHITELIST.get());

        // ArrayList.remove drops only the first match and reports whether anything was removed, so
        // an absent id returns false without saving.
        if (current.remove(blockId)) {
            BLOCK_WHITELIST.set(current);
            BLOCK_WHITELIST.save();
            return true;
        }
        return false;
    }

    public static boolean isDebugLoggingEnabled() {
        return ENABLE_DEBUG_LOGGING.get();
    }

    public static boolean isInfoLoggingEnabled() {
        return ENABLE_INFO_LOGGING.get();
    }
}
