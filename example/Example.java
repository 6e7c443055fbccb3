// Starts the mod as the game would, with run/ as the game folder, then presses G and H at a chest.
import static org.lwjgl.glfw.GLFW.GLFW_KEY_G;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_H;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/**
 * Builds a one-chest world by hand, makes a server player the client's player, and prints the
 * items the G press drops and the chat lines the two H presses send. Loading comes first, since
 * KeyMapping.click skips a key that has no registered binding.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        ModLoader.load(Path.of("run"), Dist.CLIENT);
        Level level = new Level();
        ServerPlayer player = new ServerPlayer(level);
        // At yaw 0 and eye height 1.62, Entity.pick marches along +z in row y 1, so it reaches the
        // chest at z 2 after 1.5 blocks.
        player.moveTo(0.5, 0, 0.5, 0, 0);
        BlockPos pos = new BlockPos(0, 1, 2);
        level.setBlock(pos, Blocks.CHEST.defaultBlockState(), 3);
        Container chest = (Container) level.getBlockEntity(pos);
        chest.setItem(0, new ItemStack(Items.DIAMOND, 5));
        chest.setItem(13, new ItemStack(Items.COAL, 12));
        Minecraft mc = Minecraft.getInstance();
        // MinecraftServer.isSingleplayerOwner compares against this player's profile, so this
        // player counts as the singleplayer owner.
        mc.player = player;

        mc.keyboardHandler.keyPress(GLFW_KEY_G);
        for (var entity : level.getAllEntities()) {
            if (entity instanceof ItemEntity item) {
                System.out.println("Dropped: " + item.getItem().getCount() + " x " + item.getItem().getItem().getDescriptionId());
            }
        }
        mc.keyboardHandler.keyPress(GLFW_KEY_H);
        mc.keyboardHandler.keyPress(GLFW_KEY_H);
        player.chat.forEach(line -> System.out.println("Chat: " + line.getString()));
    }
}
