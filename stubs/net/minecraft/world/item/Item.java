// Stand-in of Minecraft's item type.
package net.minecraft.world.item;

public class Item {
    private final String descriptionId;

    /**
     * Unlike Minecraft's Item, which is built from properties, this takes the description id
     * itself.
     */
    public Item(String descriptionId) {
        this.descriptionId = descriptionId;
    }

    public String getDescriptionId() {
        return descriptionId;
    }
}
