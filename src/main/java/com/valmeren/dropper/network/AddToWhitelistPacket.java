/*
 * Empty client-to-server payload that lets a permitted player toggle whether the block they look
 * at is on the server-wide container whitelist. The handler moves onto the server thread, checks
 * permission and ray-picks the block within reach. It then confirms through CapabilityHelper that
 * the block exposes an item handler, adds or removes its registry id through Config, and reports
 * the result in chat.
 */
package com.valmeren.dropper.network;

import com.valmeren.dropper.DropperMod;
import com.valmeren.dropper.config.Config;
import com.valmeren.dropper.utils.CapabilityHelper;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Packet to toggle block whitelist for containers that the player is looking at
 */
public record AddToWhitelistPacket() implements CustomPacketPayload {

    private static final Logger LOGGER = LoggerFactory.getLogger(DropperMod.MOD_ID);


    /**
     * The path must match on client and server, since the registrar pairs both sides by this id.
     */
    public static final Type<AddToWhitelistPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath(DropperMod.MOD_ID, "toggle_block_whitelist"));

    // The packet carries no data
    public static final StreamCodec<FriendlyByteBuf, AddToWhitelistPacket> STREAM_CODEC = StreamCodec.of(
            (buf, packet) -> {
            },
            buf -> new AddToWhitelistPacket()
    );

    @Override
    public @NotNull Type<AddToWhitelistPacket> type() {
        return TYPE;
    }

    public static void handle(AddToWhitelistPacket packet, IPayloadContext context) {
        // enqueueWork runs the body on the main server thread, where reading the level and editing
        // the config happen.
        context.enqueueWork(() -> {
            Player player = context.player();
            if (player instanceof ServerPlayer serverPlayer) {
                toggleBlockWhitelist(serverPlayer);
            }
        });
    }

    private static void toggleBlockWhitelist(ServerPlayer player) {
        // The whitelist is server-wide: only an operator or the single-player owner may change it
        if (!player.hasPermissions(2) && !player.server.isSingleplayerOwner(player.getGameProfile())) {
            return;
        }

        // 获取玩家正在看向的方块
        HitResult hitResult = player.pick(5.0, 0.0f, false);

        if (!(hitResult instanceof BlockHitResult blockHit)) {
            return;
        }

        BlockPos pos = blockHit.getBlockPos();
        Level level = player.level();
        Block block = level.getBlockState(pos).getBlock();
        // Registry key in namespace:path form, for example "minecraft:chest", which matches the
        // format the config validator accepts.
        ResourceLocation blockId = block.builtInRegistryHolder().key().location();
        String blockIdStr = blockId.toString();

        // Check if this is actually a container
        boolean hasCapability = CapabilityHelper.hasItemHandlerCapability(level, pos);

        if (!hasCapability) {
            player.sendSystemMessage(Component.translatable("message.dropper.not_a_container")
                    .withStyle(ChatFormatting.YELLOW));
            return;
        }

        Component displayName = block.getName();

        // Acts as a toggle: a listed id is removed and an unlisted one is added; if the edit
        // reports no change, no message is sent.
        if (Config.isBlockInWhitelist(blockIdStr)) {
            // Remove from whitelist
            boolean success = Config.removeBlockFromWhitelist(blockIdStr);
            if (success) {
                if (Config.isInfoLoggingEnabled()) {
                    LOGGER.info("从方块白名单移除: {}", blockIdStr);
                }
                player.sendSystemMessage(Component.translatable("message.dropper.removed_from_whitelist", displayName)
                        .withStyle(ChatFormatting.RED));
            }
        } else {
            // Add to whitelist
            boolean success = Config.addBlockToWhitelist(blockIdStr);
            if (success) {
                if (Config.isInfoLoggingEnabled()) {
                    LOGGER.info("向方块白名单添加: {}", blockIdStr);
                }
                player.sendSystemMessage(Component.translatable("message.dropper.added_to_whitelist", displayName)
                        .withStyle(ChatFormatting.GREEN));
            }
        }
    }
}
