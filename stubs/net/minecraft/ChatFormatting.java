// Stand-in of Minecraft's chat colours.
package net.minecraft;

public enum ChatFormatting {
    YELLOW, GREEN, RED
}
