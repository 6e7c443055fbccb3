/*
 * Entry point the loader constructs with the mod event bus and container. It hooks payload
 * registration into the bus, exposes the generic config screen on the client, and registers the
 * common config built in Config.
 */
package com.valmeren.dropper;

import com.valmeren.dropper.config.Config;
import com.valmeren.dropper.network.NetworkHandler;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(DropperMod.MOD_ID)
public class DropperMod {

    /**
     * Shared namespace for the packet type ids, the logger name and the client event subscriber.
     */
    public static final String MOD_ID = "dropper";

    public DropperMod(IEventBus modEventBus, ModContainer container) {
        // 注册网络包
        modEventBus.addListener(NetworkHandler::onRegisterPayloadHandlers);

        // 注册客户端配置屏幕 (only on the client: the screen classes are absent on a dedicated server)
        if (FMLEnvironment.dist == Dist.CLIENT) {
            container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
        }

        // 注册配置
        container.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }
}
