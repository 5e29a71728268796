// Stand-in for Minecraft's DataComponentType (the game can't be had here): the key of a component
// a stack holds.
package net.minecraft.core.component;

public final class DataComponentType<T> {
    private final String name;

    public DataComponentType(String name) {
        this.name = name;
    }

    @Override
    public String toString() { return name; }
}
