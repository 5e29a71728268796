// Stand-in for Minecraft's BlockState (the game can't be had here): a placed block.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;

public final class BlockState {
    /** What the level holds where nothing is placed. */
    public static final BlockState AIR = new BlockState(null);

    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public boolean is(Block other) { return block == other; }

    public boolean isAir() { return block == null; }

    /** The game calls this when a player right-clicks the block with nothing to use on it. */
    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hitResult) {
        return isAir() ? InteractionResult.PASS : block.useWithoutItem(this, level, hitResult.getBlockPos(), player, hitResult);
    }
}
