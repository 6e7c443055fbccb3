// Stand-in of Minecraft's item list: the items the mod, the example and the tests name.
package net.minecraft.world.item;

public class Items {
    public static final Item AIR = new Item("block.minecraft.air");
    public static final Item SADDLE = new Item("item.minecraft.saddle");
    public static final Item DIAMOND = new Item("item.minecraft.diamond");
    public static final Item COAL = new Item("item.minecraft.coal");
    public static final Item BOOK = new Item("item.minecraft.book");
}
