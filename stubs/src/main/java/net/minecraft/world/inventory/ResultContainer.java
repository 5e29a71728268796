// Stand-in for Minecraft's ResultContainer (the game can't be had here): one output slot.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;

public class ResultContainer extends SimpleContainer {
    public ResultContainer() {
        super(1);
    }
}
