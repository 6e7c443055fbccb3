// Stand-in of Minecraft's entity: id, position, view and the block ray of pick().
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class Entity {
    private static int nextId;
    private final int id = ++nextId;
    private final EntityType type;
    private final Level level;
    private double x, y, z;
    private float yRot, xRot;

    public Entity(EntityType type, Level level) {
        this.type = type;
        this.level = level;
    }

    public int getId() {
        return id;
    }

    public Level level() {
        return level;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public EntityType getType() {
        return type;
    }

    public Component getName() {
        return Component.translatable(type.getDescriptionId());
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    /**
     * Minecraft honours both flags and block shapes and reports a miss as MISS; this ignores the
     * flags, treats any non-air block as a full cube and on a miss returns the last sampled cell.
     */
    public HitResult pick(double distance, float partialTick, boolean fluids) {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        double dx = Math.sin(yaw) * Math.cos(pitch), dy = -Math.sin(pitch), dz = Math.cos(yaw) * Math.cos(pitch);
        BlockPos pos = null;
        for (double d = 0; d <= distance; d += 0.01) {
            pos = new BlockPos((int) Math.floor(x + dx * d), (int) Math.floor(y + 1.62 + dy * d), (int) Math.floor(z + dz * d));
            if (level.getBlockState(pos).getBlock() != Blocks.AIR) {
                break;
            }
        }
        return new BlockHitResult(pos);
    }
}
