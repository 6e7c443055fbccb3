// Stand-in of Minecraft's entity types: the ones the example and the tests spawn.
package net.minecraft.world.entity;

/**
 * Minecraft's EntityType is generic and creates entities; this one only holds a description id.
 */
public class EntityType {
    public static final EntityType PLAYER = new EntityType("entity.minecraft.player");
    public static final EntityType ITEM = new EntityType("entity.minecraft.item");
    public static final EntityType PIG = new EntityType("entity.minecraft.pig");
    public static final EntityType DONKEY = new EntityType("entity.minecraft.donkey");
    public static final EntityType CHEST_BOAT = new EntityType("entity.minecraft.chest_boat");
    public static final EntityType CHEST_MINECART = new EntityType("entity.minecraft.chest_minecart");
    private final String descriptionId;

    private EntityType(String descriptionId) {
        this.descriptionId = descriptionId;
    }

    public String getDescriptionId() {
        return descriptionId;
    }
}
