/*
 * Drives the mod through its G and H keys: each test sets up blocks, entities or a config file in
 * front of one player, presses a key, then asserts on item entities in the level, container slots,
 * chat lines or the config text. Under JUnit's default lifecycle each test gets a new instance, so
 * level and player are fresh, while the Minecraft object is shared and start() resets its player
 * and crosshair target. start() also loads the mod into a new empty game folder before every test,
 * which writes the default config that later loads read back.
 */
package com.valmeren.dropper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_G;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_H;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.valmeren.dropper.config.Config;
import com.valmeren.dropper.network.AddToWhitelistPacket;

import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.horse.AbstractChestedHorse;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.ChestBoat;
import net.minecraft.world.entity.vehicle.MinecartChest;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** Starts the mod through the stand-in loader, presses its keys and reads the level and the chat. */
class DropperTest {
    /**
     * The default player's view ray leaves eye row y 1 (0 + 1.62 floored) along +z from z 0.5, so
     * it meets this cell after 1.5 blocks when z 1 is air.
     */
    private static final BlockPos TARGET = new BlockPos(0, 1, 2);

    /**
     * Empty for each test; the mod keeps config/dropper-common.toml inside it.
     */
    @TempDir
    Path gameDir;
    private ModContainer mod;
    private final Level level = new Level();
    private final ServerPlayer player = new ServerPlayer(level);
    private final Minecraft mc = Minecraft.getInstance();

    @BeforeEach
    void start() throws Exception {
        // Loads before any key press so that bindings, payloads and config exist; in the empty
        // folder it writes the default config.
        mod = ModLoader.load(gameDir, Dist.CLIENT);
        player.moveTo(0.5, 0, 0.5, 0, 0);
        mc.player = player;
        // The shared client may still hold an earlier test's entity; null sends presses to the
        // block the view ray hits.
        mc.crosshairPickEntity = null;
    }

    /**
     * Returns the block entity at TARGET if it is a Container, else null, as for stone.
     */
    private Container place(Block block) {
        level.setBlock(TARGET, block.defaultBlockState(), 3);
        return level.getBlockEntity(TARGET) instanceof Container container ? container : null;
    }

    /**
     * Returns its argument so calls nest; the type parameter keeps a ChestBoat usable as an
     * Entity.
     */
    private static <C extends Container> C fill(C container, int slot, Item item, int count) {
        container.setItem(slot, new ItemStack(item, count));
        return container;
    }

    /**
     * One entry per ItemEntity, as count and description id, e.g. 5 item.minecraft.diamond.
     */
    private List<String> dropped() {
        return level.getAllEntities().stream().filter(e -> e instanceof ItemEntity)
                .map(e -> ((ItemEntity) e).getItem()).map(s -> s.getCount() + " " + s.getItem().getDescriptionId()).toList();
    }

    /**
     * Overwrites the file that the load in start() wrote, then loads again; writeString creates no
     * folders, so this relies on that first load.
     */
    private void loadConfig(String toml) throws Exception {
        Files.writeString(gameDir.resolve("config/dropper-common.toml"), toml);
        mod = ModLoader.load(gameDir, Dist.CLIENT);
    }

    @Test
    void loadRegistersPayloadsConfigAndConfigScreen() throws Exception {
        assertTrue(PayloadRegistrar.TO_SERVER.keySet().containsAll(List.of(
                ResourceLocation.fromNamespaceAndPath("dropper", "drop_container"),
                ResourceLocation.fromNamespaceAndPath("dropper", "toggle_block_whitelist"))));
        String toml = Files.readString(gameDir.resolve("config/dropper-common.toml"));
        assertTrue(toml.contains("enableDebugLogging = false") && toml.contains("enableInfoLogging = false"), toml);
        assertTrue(toml.contains("#格式: modid:blockid") && toml.contains("#是否启用 DEBUG 级别日志输出"), toml);
        // Counts the comma-separated parts between the key and the line end, so a list of two ids
        // gives 2.
        assertEquals(13, toml.split("blockWhitelist = ")[1].split("\n")[0].split(",").length);
        // Passes no parent screen; only the kept mod is checked.
        var screen = mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(mod, null);
        assertSame(mod, ((ConfigurationScreen) screen).mod);
        assertTrue(ModLoader.load(gameDir, Dist.DEDICATED_SERVER).getCustomExtension(IConfigScreenFactory.class).isEmpty());
    }

    @Test
    void keyMappingsAreRegisteredAndNamed() {
        KeyMapping drop = KeyMapping.MAP.get(GLFW_KEY_G), toggle = KeyMapping.MAP.get(GLFW_KEY_H);
        assertEquals("key.dropper.drop_container", drop.getName());
        assertEquals("key.dropper.toggle_whitelist", toggle.getName());
        assertEquals("key.categories.dropper", drop.getCategory());
        assertEquals("key.categories.dropper", toggle.getCategory());
        for (String key : List.of(drop.getName(), toggle.getName(), drop.getCategory())) {
            // translatable falls back to the key itself when Language.TABLE lacks it, so equality
            // means no translation was supplied.
            assertFalse(Component.translatable(key).getString().equals(key), key);
        }
    }

    @Test
    void dropEmptiesTheTargetedChestAtThePlayersFeet() {
        Container chest = fill(fill(place(Blocks.CHEST), 0, Items.DIAMOND, 5), 13, Items.COAL, 12);
        mc.keyboardHandler.keyPress(GLFW_KEY_G);
        assertEquals(List.of("5 item.minecraft.diamond", "12 item.minecraft.coal"), dropped());
        for (Entity entity : level.getAllEntities()) {
            // An ItemEntity starts with a pickup delay of 10, so this passes only if the drop
            // cleared it.
            assertFalse(((ItemEntity) entity).hasPickUpDelay());
            // Drops land at the player's position, not at the chest 1.5 blocks ahead.
            assertEquals(List.of(0.5, 0.0, 0.5), List.of(entity.getX(), entity.getY(), entity.getZ()));
        }
        assertTrue(chest.getItem(0).isEmpty() && chest.getItem(13).isEmpty());
    }

    @Test
    void dropEmptiesTargetedChestBoatAndMinecartButNotTheBlockBehind() {
        Container chest = fill(place(Blocks.CHEST), 0, Items.COAL, 1);
        for (Entity cart : List.of(fill(new ChestBoat(EntityType.CHEST_BOAT, level), 2, Items.DIAMOND, 3),
                fill(new MinecartChest(EntityType.CHEST_MINECART, level), 5, Items.BOOK, 4))) {
            level.addFreshEntity(cart);
            // The aimed cart takes the press instead of the chest behind it, which keeps its coal.
            mc.crosshairPickEntity = cart;
            mc.keyboardHandler.keyPress(GLFW_KEY_G);
            assertTrue(((Container) cart).getItem(2).isEmpty() && ((Container) cart).getItem(5).isEmpty());
        }
        assertEquals(List.of("3 item.minecraft.diamond", "4 item.minecraft.book"), dropped());
        assertEquals(1, chest.getItem(0).getCount());
    }

    @Test
    void toggleRemovesThenAddsTheTargetedContainer() throws Exception {
        Container chest = fill(place(Blocks.CHEST), 0, Items.DIAMOND, 1);
        // The default whitelist includes the chest, so this first press removes it and the G after
        // the reload leaves the diamond.
        mc.keyboardHandler.keyPress(GLFW_KEY_H);
        mod = ModLoader.load(gameDir, Dist.CLIENT); // the change outlives a restart
        mc.keyboardHandler.keyPress(GLFW_KEY_G);
        assertEquals(1, chest.getItem(0).getCount());
        mc.keyboardHandler.keyPress(GLFW_KEY_H);
        mc.keyboardHandler.keyPress(GLFW_KEY_G);
        assertTrue(chest.getItem(0).isEmpty());
        assertEquals(List.of("Removed Chest from the whitelist", "Added Chest to the whitelist"),
                player.chat.stream().map(Component::getString).toList());
        // Removal is red and addition green.
        assertEquals(ChatFormatting.RED, ((MutableComponent) player.chat.get(0)).getStyle());
        assertEquals(ChatFormatting.GREEN, ((MutableComponent) player.chat.get(1)).getStyle());
    }

    @Test
    void aGuestWhoIsNoOperatorCannotToggle() {
        place(Blocks.CHEST);
        ServerPlayer guest = new ServerPlayer(level);
        guest.moveTo(0.5, 0, 0.5, 0, 0);
        // Runs queued work at once, so the handler's effect is visible to the next assertion.
        IPayloadContext context = new IPayloadContext() {
            public Player player() {
                return guest;
            }

            public void enqueueWork(Runnable task) {
                task.run();
            }
        };
        // The guest is not mc.player and has permission level 0, and the chest stays listed.
        AddToWhitelistPacket.handle(new AddToWhitelistPacket(), context);
        assertTrue(Config.isBlockInWhitelist("minecraft:chest"));
        // At operator level 2, the same packet removes the chest.
        guest.permissionLevel = 2;
        AddToWhitelistPacket.handle(new AddToWhitelistPacket(), context);
        assertFalse(Config.isBlockInWhitelist("minecraft:chest"));
    }

    @Test
    void configFileDecidesTheWhitelistAndLogging() throws Exception {
        loadConfig("blockWhitelist = [\"minecraft:barrel\"]\nenableInfoLogging = true\nenableDebugLogging = true\n");
        Container chest = fill(place(Blocks.CHEST), 0, Items.DIAMOND, 1);
        mc.keyboardHandler.keyPress(GLFW_KEY_G);
        // The file lists only the barrel, so the chest keeps its diamond.
        assertEquals(1, chest.getItem(0).getCount());
        // Replaces the chest at TARGET with a barrel, which the file lists.
        fill(place(Blocks.BARREL), 0, Items.COAL, 2);
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The log lines are read from System.err; the finally block restores it even if the press
        // throws, so later tests print normally.
        System.setErr(new PrintStream(log, true));
        try {
            mc.keyboardHandler.keyPress(GLFW_KEY_G);
        } finally {
            System.setErr(err);
        }
        assertEquals(List.of("2 item.minecraft.coal"), dropped());
        assertTrue(log.toString().contains("INFO dropper - ") && log.toString().contains("DEBUG dropper - "), log.toString());
    }

    @Test
    void aWhitelistEntryNotOfTheFormModidBlockidFallsBackToTheDefault() throws Exception {
        // One malformed entry makes the whole list revert to the default, which holds the chest;
        // the barrel entry alone would not drop it.
        loadConfig("blockWhitelist = [\"minecraft:barrel\", \"Not An Id\"]\n");
        fill(place(Blocks.CHEST), 0, Items.DIAMOND, 1);
        mc.keyboardHandler.keyPress(GLFW_KEY_G);
        assertEquals(List.of("1 item.minecraft.diamond"), dropped());
    }

    @Test
    void furnaceGivesOnlyItsResult() {
        Container furnace = fill(fill(fill(place(Blocks.FURNACE), 0, Items.DIAMOND, 1), 1, Items.COAL, 8), 2, Items.BOOK, 3);
        mc.keyboardHandler.keyPress(GLFW_KEY_G);
        assertEquals(List.of("3 item.minecraft.book"), dropped());
        // Slot 0 is the furnace input, 1 the fuel and 2 the result; only the result leaves, giving
        // 1, 8, 0.
        assertEquals(List.of(1, 8, 0), List.of(furnace.getItem(0).getCount(), furnace.getItem(1).getCount(), furnace.getItem(2).getCount()));
    }

    @Test
    void enderChestGivesThePressingPlayersOwnItems() {
        place(Blocks.ENDER_CHEST);
        fill(player.getEnderChestInventory(), 4, Items.DIAMOND, 6);
        ServerPlayer other = new ServerPlayer(level);
        fill(other.getEnderChestInventory(), 0, Items.COAL, 1);
        // The items live in each player's ender inventory; only the presser's are dropped.
        mc.keyboardHandler.keyPress(GLFW_KEY_G);
        assertEquals(List.of("6 item.minecraft.diamond"), dropped());
        assertEquals(1, other.getEnderChestInventory().getItem(0).getCount());
    }

    @Test
    void chiseledBookshelfGivesAllItsBooks() {
        fill(fill(place(Blocks.CHISELED_BOOKSHELF), 0, Items.BOOK, 1), 5, Items.BOOK, 1);
        mc.keyboardHandler.keyPress(GLFW_KEY_G);
        // Slots 0 and 5 each give a separate one-book entity.
        assertEquals(List.of("1 item.minecraft.book", "1 item.minecraft.book"), dropped());
    }

    @Test
    void nothingDropsFromAnUnlistedBlockAPlainBlockOrAMiss() {
        // A block from another namespace with a 9-slot container entity, absent from the default
        // whitelist.
        Block crate = new Block(ResourceLocation.fromNamespaceAndPath("othermod", "crate"), () -> new BaseContainerBlockEntity(9));
        Container container = fill(place(crate), 0, Items.DIAMOND, 1);
        mc.keyboardHandler.keyPress(GLFW_KEY_G);
        assertEquals(1, container.getItem(0).getCount());
        place(Blocks.STONE);
        mc.keyboardHandler.keyPress(GLFW_KEY_G);
        // Yaw 180 turns the ray to -z, where it meets only air.
        player.moveTo(0.5, 0, 0.5, 180, 0);
        mc.keyboardHandler.keyPress(GLFW_KEY_G);
        assertEquals(List.of(), dropped());
    }

    @Test
    void anEmptyChestBoatEndsTheActionWhileOtherEntitiesFallThroughToTheBlock() {
        Container chest = place(Blocks.CHEST);
        AbstractChestedHorse donkey = new AbstractChestedHorse(EntityType.DONKEY, level);
        // Three passes, two drops: the empty boat ends the action and the chest is left untouched,
        // while the pig is no container and the donkey has no chest, so each of those presses
        // falls through and empties the chest.
        for (Entity entity : List.of(new ChestBoat(EntityType.CHEST_BOAT, level), new Entity(EntityType.PIG, level), donkey)) {
            // Each pass puts a new one-coal stack in slot 0, replacing what the last pass left.
            fill(chest, 0, Items.COAL, 1);
            level.addFreshEntity(entity);
            mc.crosshairPickEntity = entity;
            mc.keyboardHandler.keyPress(GLFW_KEY_G);
        }
        assertEquals(List.of("1 item.minecraft.coal", "1 item.minecraft.coal"), dropped());
    }

    @Test
    void aChestedHorseKeepsItsSaddle() {
        AbstractChestedHorse donkey = new AbstractChestedHorse(EntityType.DONKEY, level);
        donkey.setChest(true);
        // Slot 0 is the saddle and the rest is the chest, so only slot 3's diamonds drop.
        fill(fill(donkey.getInventory(), 0, Items.SADDLE, 1), 3, Items.DIAMOND, 2);
        level.addFreshEntity(donkey);
        mc.crosshairPickEntity = donkey;
        mc.keyboardHandler.keyPress(GLFW_KEY_G);
        assertEquals(List.of("2 item.minecraft.diamond"), dropped());
        assertTrue(donkey.getInventory().getItem(0).is(Items.SADDLE));
    }

    @Test
    void toggleAtABlockWithoutItemHandlerOrAtNothingSaysNotAContainer() {
        place(Blocks.STONE);
        mc.keyboardHandler.keyPress(GLFW_KEY_H);
        player.moveTo(0.5, 0, 0.5, 180, 0);
        mc.keyboardHandler.keyPress(GLFW_KEY_H);
        // The stone and the miss each send the same yellow line, one per press.
        for (Component line : player.chat) {
            assertEquals("This block is not a container", line.getString());
            assertEquals(ChatFormatting.YELLOW, ((MutableComponent) line).getStyle());
        }
        assertEquals(2, player.chat.size());
    }
}
