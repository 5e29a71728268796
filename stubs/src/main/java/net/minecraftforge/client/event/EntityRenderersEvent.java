// Stand-in for Forge's EntityRenderersEvent (Forge can't be had here): renderers are created as
// they are registered; world rendering itself is not rebuilt.
package net.minecraftforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.fml.event.IModBusEvent;

public abstract class EntityRenderersEvent {
    public static final class RegisterRenderers extends EntityRenderersEvent implements IModBusEvent {
        private final Map<EntityType<?>, EntityRenderer<?>> renderers = new LinkedHashMap<>();

        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
            renderers.put(type, provider.create(new EntityRendererProvider.Context()));
        }

        public Map<EntityType<?>, EntityRenderer<?>> getRenderers() { return renderers; }
    }
}
