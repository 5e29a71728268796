/*
 * Declares the mod's two projectile entity types in a deferred register under the "guncraft"
 * namespace. Each supplier builds its type only when the register runs, and each RegistryObject
 * field resolves to the built type only after that. BulletEntity and GrenadeEntity both use their
 * (type, level) constructor as the factory.
 */
package com.example.examplemod.init;

import com.example.examplemod.entity.BulletEntity;
import com.example.examplemod.entity.GrenadeEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    /**
     * Every entry below is registered under the "guncraft" namespace.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES=DeferredRegister.create(ForgeRegistries.ENTITY_TYPES,"guncraft");

    /**
     * Both are small thrown items; the key given to build must match the registered name.
     */
    public static final RegistryObject<EntityType<BulletEntity>> BULLET=ENTITIES.register("bullet",
            ()->EntityType.Builder.<BulletEntity>of(BulletEntity::new,MobCategory.MISC)
                    .sized(0.25f,0.25f)
                    .build(ENTITIES.key("bullet")));
    /**
     * GrenadeEntity::new resolves to the (type, level) constructor, so grenades created from this
     * type start with smoke false.
     */
    public static final RegistryObject<EntityType<GrenadeEntity>> GRENADE=ENTITIES.register("grenade",
            ()->EntityType.Builder.<GrenadeEntity>of(GrenadeEntity::new,MobCategory.MISC)
                    .sized(0.25f,0.25f)
                    .build(ENTITIES.key("grenade")));
}
