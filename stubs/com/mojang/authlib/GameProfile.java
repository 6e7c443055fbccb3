// Stand-in of Mojang's player profile.
package com.mojang.authlib;

public class GameProfile {
}
