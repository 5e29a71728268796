// Stand-in for Minecraft's registries (the game can't be had here): ids to values, in the order
// registered, each id once.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.Identifier;

public final class Registry<T> {
    private final Identifier key;
    private final Map<Identifier, T> entries = new LinkedHashMap<>();

    public Registry(String name) {
        this.key = Identifier.fromNamespaceAndPath("minecraft", name);
    }

    public Identifier key() { return key; }

    public void register(Identifier id, T value) {
        if (entries.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate registration " + id + " in " + key);
    }

    public T get(Identifier id) { return entries.get(id); }

    public Identifier getKey(T value) {
        return entries.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    public Set<Identifier> keySet() { return entries.keySet(); }
}
