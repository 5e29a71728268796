// Stand-in for Forge's FMLClientSetupEvent (Forge can't be had here).
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.event.IModBusEvent;

public class FMLClientSetupEvent implements IModBusEvent {
    private final List<Runnable> work = new ArrayList<>();

    /** Queued work runs on the main thread once every listener has had the event. */
    public void enqueueWork(Runnable task) {
        work.add(task);
    }

    public void runEnqueuedWork() {
        work.forEach(Runnable::run);
    }
}
