// Stand-in for Minecraft's ContainerLevelAccess (the game can't be had here): the level and block
// position a menu belongs to, or none (NULL) on the client.
package net.minecraft.world.inventory;

import java.util.function.BiConsumer;
import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public interface ContainerLevelAccess {
    ContainerLevelAccess NULL = new ContainerLevelAccess() {
        @Override
        public <T> T evaluate(BiFunction<Level, BlockPos, T> function, T fallback) { return fallback; }
    };

    static ContainerLevelAccess create(Level level, BlockPos pos) {
        return new ContainerLevelAccess() {
            @Override
            public <T> T evaluate(BiFunction<Level, BlockPos, T> function, T fallback) { return function.apply(level, pos); }
        };
    }

    <T> T evaluate(BiFunction<Level, BlockPos, T> function, T fallback);

    default void execute(BiConsumer<Level, BlockPos> action) {
        evaluate((level, pos) -> {
            action.accept(level, pos);
            return true;
        }, false);
    }
}
