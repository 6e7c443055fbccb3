/*
 * Client-only handler that declares two key bindings, defaulting to G and H, registers them with
 * the game, and turns each press into a payload sent to the server.
 */
package com.valmeren.dropper.event;

import static org.lwjgl.glfw.GLFW.GLFW_KEY_G;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_H;

import com.valmeren.dropper.DropperMod;
import com.valmeren.dropper.network.AddToWhitelistPacket;
import com.valmeren.dropper.network.DropContainerPacket;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.util.Lazy;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = DropperMod.MOD_ID, value = Dist.CLIENT)
public class KeyInputHandler {

    /**
     * Lazy defers building the mapping until registration asks for it, and that same instance is
     * later polled in onKeyInput.
     */
    private static final Lazy<KeyMapping> DROP_CONTAINER_KEY = Lazy.of(() ->
            new KeyMapping("key.dropper.drop_container", InputConstants.Type.KEYSYM, GLFW_KEY_G, "key.categories.dropper"));

    private static final Lazy<KeyMapping> TOGGLE_WHITELIST_KEY = Lazy.of(() ->
            new KeyMapping("key.dropper.toggle_whitelist", InputConstants.Type.KEYSYM, GLFW_KEY_H, "key.categories.dropper"));

    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(DROP_CONTAINER_KEY.get());
        event.register(TOGGLE_WHITELIST_KEY.get());
    }

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        // consumeClick takes one queued press per call, so each handled press sends one packet.
        if (DROP_CONTAINER_KEY.get().consumeClick()) {
            var mc = Minecraft.getInstance();
            // Null when the crosshair is not on an entity, in which case the packet carries no id.
            var targetedEntity = mc.crosshairPickEntity;
            PacketDistributor.sendToServer(new DropContainerPacket(targetedEntity));
        }

        // Handle whitelist management
        if (TOGGLE_WHITELIST_KEY.get().consumeClick()) {
            // Carries no data: the server works out the targeted block itself.
            PacketDistributor.sendToServer(new AddToWhitelistPacket());
        }
    }
}
