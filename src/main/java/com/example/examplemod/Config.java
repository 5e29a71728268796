/*
 * Defines the mod's common config entries on one Forge spec builder and copies their values into
 * public static fields whenever a config event fires, so gameplay and HUD code read plain fields
 * instead of config handles. Static initializers run top to bottom, so every define call must come
 * before SPEC is built. Until the first event arrives, the copied fields hold Java defaults (0.0
 * and false), not the configured defaults.
 */
package com.example.examplemod;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = ExampleMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {

    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    /**
     * Forge's range check keeps the loaded value between 0.1 and 10.0. The headshot entry below is
     * bounded the same way to 0.5 through 5.0.
     */
    private static final ForgeConfigSpec.DoubleValue DAMAGE_MULTIPLIER = BUILDER
            .comment("Global damage multiplier for all guns (1.0 = normal)")
            .defineInRange("damageMultiplier", 1.0, 0.1, 10.0);
    private static final ForgeConfigSpec.DoubleValue HEADSHOT_MULTIPLIER = BUILDER
            .comment("Additional headshot damage multiplier (stacks with per-gun multiplier)")
            .defineInRange("headshotMultiplier", 1.0, 0.5, 5.0);
    private static final ForgeConfigSpec.BooleanValue ENABLE_SCOPE_OVERLAY = BUILDER
            .comment("Show scope overlay texture when aiming down sights")
            .define("enableScopeOverlay", true);
    private static final ForgeConfigSpec.BooleanValue ENABLE_AMMO_HUD = BUILDER
            .comment("Show ammo counter HUD when holding a gun")
            .define("enableAmmoHud", true);
    private static final ForgeConfigSpec.BooleanValue INFINITE_AMMO = BUILDER
            .comment("When true, guns don't consume ammo (fun mode)")
            .define("infiniteAmmo", false);

    static final ForgeConfigSpec SPEC = BUILDER.build();

    public static double damageMultiplier;
    public static double headshotMultiplier;
    public static boolean enableScopeOverlay;
    public static boolean enableAmmoHud;
    public static boolean infiniteAmmo;

    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        damageMultiplier = DAMAGE_MULTIPLIER.get();
        headshotMultiplier = HEADSHOT_MULTIPLIER.get();
        enableScopeOverlay = ENABLE_SCOPE_OVERLAY.get();
        enableAmmoHud = ENABLE_AMMO_HUD.get();
        infiniteAmmo = INFINITE_AMMO.get();
    }
}
