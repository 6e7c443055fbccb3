/*
 * Client-to-server payload that optionally names an entity by its network id. On receipt, the
 * server resolves the id in the sender's level on the server thread. It then hands the player and
 * that entity, or null, to ContainerDropper.dropContainerContents.
 */
package com.valmeren.dropper.network;

import com.valmeren.dropper.DropperMod;
import com.valmeren.dropper.utils.ContainerDropper;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Packet sent from client to server when player presses the drop container key
 */
public record DropContainerPacket(@Nullable Integer entityId) implements CustomPacketPayload {
    public DropContainerPacket() {
        // The cast picks the Entity overload, because a bare null would match both the Entity and
        // Integer constructors.
        this((Entity) null);
    }

    public DropContainerPacket(@Nullable Entity entity) {
        this(entity != null ? entity.getId() : null);
    }

    public static final Type<DropContainerPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath(DropperMod.MOD_ID, "drop_container"));

    // An optional entity id: presence flag followed by the id
    public static final StreamCodec<FriendlyByteBuf, DropContainerPacket> STREAM_CODEC = StreamCodec.of(
            (buf, packet) -> {
                // The wire form is a presence flag then the int: for example, id 42 writes true,42
                // while null writes only false, and the reader mirrors this order.
                buf.writeBoolean(packet.entityId != null);
                if (packet.entityId != null)
                    buf.writeInt(packet.entityId);
            },
            buf -> new DropContainerPacket(buf.readBoolean() ? buf.readInt() : null)
    );

    @Override
    public @NotNull Type<DropContainerPacket> type() {
        return TYPE;
    }

    public static void handle(DropContainerPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            Player player = context.player();
            if (player instanceof ServerPlayer serverPlayer) {
                // getEntity returns null when no entity with that id exists in the player's level,
                // and that null is passed on just like an absent id.
                Entity targetEntity = packet.entityId != null ? serverPlayer.level().getEntity(packet.entityId) : null;
                ContainerDropper.dropContainerContents(serverPlayer, targetEntity);
            }
        });
    }
}
