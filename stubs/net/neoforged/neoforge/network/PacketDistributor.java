// Stand-in of NeoForge's packet sending: the payload goes through its codec to the integrated server.
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
    public static void sendToServer(CustomPacketPayload payload) {
        PayloadRegistrar.ToServer<?> registration = PayloadRegistrar.TO_SERVER.get(payload.type().id());
        if (registration == null) {
            throw new IllegalStateException("Unregistered payload " + payload.type().id());
        }
        Player player = Minecraft.getInstance().player;
        registration.receive(payload, new FriendlyByteBuf(Unpooled.buffer()), new IPayloadContext() {
            public Player player() {
                return player;
            }

            // Runs the task at once, unlike NeoForge, which defers it to the main thread.
            public void enqueueWork(Runnable task) {
                task.run();
            }
        });
    }
}
