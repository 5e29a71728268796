// Stand-in for Forge's RegisterEvent (Forge can't be had here): fired once per registry.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraftforge.fml.event.IModBusEvent;

public final class RegisterEvent implements IModBusEvent {
    private final Registry<?> registry;

    public RegisterEvent(Registry<?> registry) {
        this.registry = registry;
    }

    public Registry<?> getRegistry() { return registry; }
}
