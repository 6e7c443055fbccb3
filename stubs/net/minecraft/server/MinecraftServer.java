// Stand-in of the integrated server: the client's local player owns it.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;

public class MinecraftServer {
    public boolean isSingleplayerOwner(GameProfile profile) {
        return Minecraft.getInstance().player != null && Minecraft.getInstance().player.getGameProfile() == profile;
    }
}
