/*
 * Builds the mod's single creative tab and fills it with items from ModItems and ModBlocks. The
 * tab itself is built when the creative-tab registry event fires. The icon and display lambdas run
 * later, when the tab is drawn or its contents are rebuilt, so each RegistryObject.get() inside
 * them sees a populated item registry. The order of the accept calls is the order the entries
 * appear in the tab.
 */
package com.example.examplemod.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {
    /**
     * The tab id becomes guncraft:guns_tab from this namespace and the name registered below.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS=
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "guncraft");

    /**
     * withTabsBefore places this tab after the vanilla combat tab in the creative screen. The
     * title is a translation key that the language files must define, or the raw key is shown.
     */
    public static final RegistryObject<CreativeModeTab> GUNS_TAB=CREATIVE_MODE_TABS.register("guns_tab",
            ()->CreativeModeTab.builder()
                    .withTabsBefore(CreativeModeTabs.COMBAT)
                    .title(Component.translatable("itemGroup.guncraft.guns_tab"))
                    .icon(()->ModItems.IRON_REVOLVER.get().getDefaultInstance())
                    .displayItems((parameters,output)->{
                        // Weapons come first, in the same order ModItems registers them. Any item
                        // added to ModItems needs its own accept line here to appear in the tab.
                        output.accept(ModItems.IRON_REVOLVER.get());
                        output.accept(ModItems.COMBAT_SHOTGUN.get());
                        output.accept(ModItems.BOLT_ACTION_SNIPER.get());
                        output.accept(ModItems.RAPID_SMG.get());
                        output.accept(ModItems.DRAGONFYRE_BLASTER.get());
                        output.accept(ModItems.FROSTBITE_CANNON.get());
                        output.accept(ModItems.VOID_REAPER.get());
                        output.accept(ModItems.THUNDERLORDS_ARC.get());

                        // Loose ammunition, one entry per ammo kind.
                        output.accept(ModItems.BULLET_AMMO.get());
                        output.accept(ModItems.SHELL_AMMO.get());
                        output.accept(ModItems.BLAZE_CHARGE_AMMO.get());
                        output.accept(ModItems.FROST_SHARD_AMMO.get());
                        output.accept(ModItems.VOID_PEARL_AMMO.get());
                        output.accept(ModItems.THUNDER_CRYSTAL_AMMO.get());

                        // Crates follow in the same ammo order as the loose rounds above.
                        output.accept(ModItems.BULLET_CRATE.get());
                        output.accept(ModItems.SHELL_CRATE.get());
                        output.accept(ModItems.BLAZE_CHARGE_CRATE.get());
                        output.accept(ModItems.FROST_SHARD_CRATE.get());
                        output.accept(ModItems.VOID_PEARL_CRATE.get());
                        output.accept(ModItems.THUNDER_CRYSTAL_CRATE.get());

                        output.accept(ModItems.GRENADE.get());
                        output.accept(ModItems.SMOKE_GRENADE.get());
                        output.accept(ModItems.MEDKIT.get());
                        output.accept(ModItems.BANDAGE.get());
                        output.accept(ModItems.TACTICAL_KNIFE.get());

                        // The bench is listed through its BlockItem from ModBlocks, since a
                        // creative tab lists items, not blocks.
                        output.accept(ModBlocks.GUN_CRAFTING_BENCH_ITEM.get());

                        output.accept(ModItems.METAL_PARTS.get());
                        output.accept(ModItems.ENERGY_CORE.get());
                        output.accept(ModItems.WEAPON_BLUEPRINT.get());

                        // Attachments, each registered in ModItems as a single-stack
                        // AttachmentItem.
                        output.accept(ModItems.RED_DOT_SCOPE.get());
                        output.accept(ModItems.SCOPE_2X.get());
                        output.accept(ModItems.SCOPE_4X.get());
                        output.accept(ModItems.SCOPE_8X.get());
                        output.accept(ModItems.EXTENDED_MAG.get());
                        output.accept(ModItems.SUPPRESSOR.get());
                        output.accept(ModItems.RAPID_RELOAD.get());
                        output.accept(ModItems.RECOIL_STABILIZER.get());
                        output.accept(ModItems.DAMAGE_BOOST.get());
                        output.accept(ModItems.FIRE_MOD.get());
                        output.accept(ModItems.LIGHTNING_MOD.get());
                    })
                    .build());
}
