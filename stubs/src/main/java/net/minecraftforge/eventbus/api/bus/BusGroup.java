// Stand-in for Forge's BusGroup (Forge can't be had here): one event bus per event class.
package net.minecraftforge.eventbus.api.bus;

import java.util.HashMap;
import java.util.Map;

public final class BusGroup {
    /** The game's buses; each mod gets a group of its own for mod-bus events. */
    public static final BusGroup DEFAULT = new BusGroup();

    private final Map<Class<?>, EventBus<?>> buses = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> EventBus<T> bus(Class<T> eventType) {
        return (EventBus<T>) buses.computeIfAbsent(eventType, t -> new EventBus<>());
    }
}
