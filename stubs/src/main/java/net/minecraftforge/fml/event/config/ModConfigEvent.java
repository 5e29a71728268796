// Stand-in for Forge's ModConfigEvent (Forge can't be had here): posted once a config is (re)loaded.
package net.minecraftforge.fml.event.config;

import net.minecraftforge.fml.event.IModBusEvent;

public class ModConfigEvent implements IModBusEvent {}
