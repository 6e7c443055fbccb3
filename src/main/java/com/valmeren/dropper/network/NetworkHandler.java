/*
 * Registers both client-to-server payloads under the mod's namespace, pairing each type id with
 * its codec and handler; DropperMod attaches this method to the mod event bus.
 */
package com.valmeren.dropper.network;

import com.valmeren.dropper.DropperMod;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class NetworkHandler {

    public static void onRegisterPayloadHandlers(RegisterPayloadHandlersEvent event) {
        final PayloadRegistrar registrar = event.registrar(DropperMod.MOD_ID);

        // Register client -> server packets
        registrar.playToServer(
                DropContainerPacket.TYPE,
                DropContainerPacket.STREAM_CODEC,
                DropContainerPacket::handle
        );

        // Like the drop packet, accepted only during play and only in the client-to-server
        // direction.
        registrar.playToServer(
                AddToWhitelistPacket.TYPE,
                AddToWhitelistPacket.STREAM_CODEC,
                AddToWhitelistPacket::handle
        );
    }
}
