// Stand-in of NeoForge's payload registrar; TO_SERVER holds the client-to-server payloads by id.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class PayloadRegistrar {
    public static final Map<ResourceLocation, ToServer<?>> TO_SERVER = new HashMap<>();

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<FriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
        // A reused id silently overwrites the earlier entry, whereas NeoForge refuses duplicate
        // registrations.
        TO_SERVER.put(type.id(), new ToServer<>(codec, handler));
        return this;
    }

    public record ToServer<T>(StreamCodec<FriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
        @SuppressWarnings("unchecked")
        public void receive(Object payload, FriendlyByteBuf buf, IPayloadContext context) {
            // The payload round-trips through the codec and is handled at once, with no connection
            // in between.
            codec.encode(buf, (T) payload);
            handler.accept(codec.decode(buf), context);
        }
    }
}
