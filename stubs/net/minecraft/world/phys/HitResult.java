// Stand-in of Minecraft's ray hit.
package net.minecraft.world.phys;

public abstract class HitResult {
}
