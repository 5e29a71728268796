// Stand-in for Minecraft's EntityType (the game can't be had here): a factory, a box size and an
// eye height.
package net.minecraft.world.entity;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = vanilla("player", null, 0.6f, 1.8f, 1.62f);
    public static final EntityType<LivingEntity> ZOMBIE = vanilla("zombie", LivingEntity::new, 0.6f, 1.95f, 1.74f);
    public static final EntityType<LightningBolt> LIGHTNING_BOLT = vanilla("lightning_bolt", LightningBolt::new, 0f, 0f, 0f);
    public static final EntityType<ItemEntity> ITEM = vanilla("item", ItemEntity::new, 0.25f, 0.25f, 0.2125f);

    private final Identifier id;
    private final EntityFactory<T> factory;
    private final float width;
    private final float height;
    private final float eyeHeight;

    private EntityType(Identifier id, EntityFactory<T> factory, float width, float height, float eyeHeight) {
        this.id = id;
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.eyeHeight = eyeHeight;
    }

    private static <T extends Entity> EntityType<T> vanilla(String name, EntityFactory<T> factory, float w, float h, float eye) {
        return new EntityType<>(Identifier.fromNamespaceAndPath("minecraft", name), factory, w, h, eye);
    }

    public T create(Level level) { return factory.create(this, level); }

    public float getWidth() { return width; }

    public float getHeight() { return height; }

    public float getEyeHeight() { return eyeHeight; }

    public String getDescriptionId() { return "entity." + id.getNamespace() + "." + id.getPath(); }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static final class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6f;
        private float height = 1.8f;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            // The category is dropped, while Minecraft's builder keeps it for spawning and
            // despawning.
            return new Builder<>(factory);
        }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** The eye sits at 85% of the height. */
        public EntityType<T> build(ResourceKey<EntityType<?>> key) {
            return new EntityType<>(key.location(), factory, width, height, height * 0.85f);
        }
    }
}
