// Stand-in for Forge's FMLCommonSetupEvent (Forge can't be had here).
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.bus.EventBus;
import net.minecraftforge.fml.event.IModBusEvent;

public class FMLCommonSetupEvent implements IModBusEvent {
    public static EventBus<FMLCommonSetupEvent> getBus(BusGroup modBusGroup) {
        return modBusGroup.bus(FMLCommonSetupEvent.class);
    }
}
