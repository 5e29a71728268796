/*
 * Registers every guncraft item except the bench's BlockItem into one deferred item register. Each
 * entry pairs a registry name with a supplier that builds the item only when the item registry
 * event fires. The name passed to register and to ITEMS.key must match so that Item.Properties
 * carries the item's own id. Guns and attachments take an enum constant that selects their
 * variant, and crates take an ammo type plus an integer. Ammo and materials are bare Item
 * instances that differ only in stack size. ModCreativeTabs reads these fields to fill the tab.
 */
package com.example.examplemod.init;

import com.example.examplemod.item.AmmoCrateItem;
import com.example.examplemod.item.AmmoType;
import com.example.examplemod.item.AttachmentItem;
import com.example.examplemod.item.AttachmentType;
import com.example.examplemod.item.BandageItem;
import com.example.examplemod.item.BlueprintItem;
import com.example.examplemod.item.GrenadeItem;
import com.example.examplemod.item.GunItem;
import com.example.examplemod.item.GunType;
import com.example.examplemod.item.MedkitItem;
import com.example.examplemod.item.TacticalKnifeItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    /**
     * Same namespace as ModBlocks.BLOCK_ITEMS. Both feed the item registry, so names must not
     * repeat between them.
     */
    public static final DeferredRegister<Item> ITEMS=DeferredRegister.create(ForgeRegistries.ITEMS,"guncraft");

    /**
     * All eight guns share the GunItem class and differ only by their GunType constant, so
     * anything that varies between guns must come from that constant. No stack size is set here.
     */
    public static final RegistryObject<Item> IRON_REVOLVER=ITEMS.register("iron_revolver",
            ()->new GunItem(GunType.IRON_REVOLVER,new Item.Properties().setId(ITEMS.key("iron_revolver"))));
    public static final RegistryObject<Item> COMBAT_SHOTGUN=ITEMS.register("combat_shotgun",
            ()->new GunItem(GunType.COMBAT_SHOTGUN,new Item.Properties().setId(ITEMS.key("combat_shotgun"))));
    public static final RegistryObject<Item> BOLT_ACTION_SNIPER=ITEMS.register("bolt_action_sniper",
            ()->new GunItem(GunType.BOLT_ACTION_SNIPER,new Item.Properties().setId(ITEMS.key("bolt_action_sniper"))));
    public static final RegistryObject<Item> RAPID_SMG=ITEMS.register("rapid_smg",
            ()->new GunItem(GunType.RAPID_SMG,new Item.Properties().setId(ITEMS.key("rapid_smg"))));
    public static final RegistryObject<Item> DRAGONFYRE_BLASTER=ITEMS.register("dragonfyre_blaster",
            ()->new GunItem(GunType.DRAGONFYRE_BLASTER,new Item.Properties().setId(ITEMS.key("dragonfyre_blaster"))));
    public static final RegistryObject<Item> FROSTBITE_CANNON=ITEMS.register("frostbite_cannon",
            ()->new GunItem(GunType.FROSTBITE_CANNON,new Item.Properties().setId(ITEMS.key("frostbite_cannon"))));
    public static final RegistryObject<Item> VOID_REAPER=ITEMS.register("void_reaper",
            ()->new GunItem(GunType.VOID_REAPER,new Item.Properties().setId(ITEMS.key("void_reaper"))));
    public static final RegistryObject<Item> THUNDERLORDS_ARC=ITEMS.register("thunderlords_arc",
            ()->new GunItem(GunType.THUNDERLORDS_ARC,new Item.Properties().setId(ITEMS.key("thunderlords_arc"))));

    /**
     * Ammo is plain Item with no behaviour of its own, and only the stack limit varies: 64 for
     * bullets, 32 for shells, blaze charges and frost shards, and 16 for void pearls and thunder
     * crystals.
     */
    public static final RegistryObject<Item> BULLET_AMMO=ITEMS.register("bullet_ammo",
            ()->new Item(new Item.Properties().setId(ITEMS.key("bullet_ammo")).stacksTo(64)));
    public static final RegistryObject<Item> SHELL_AMMO=ITEMS.register("shell_ammo",
            ()->new Item(new Item.Properties().setId(ITEMS.key("shell_ammo")).stacksTo(32)));
    public static final RegistryObject<Item> BLAZE_CHARGE_AMMO=ITEMS.register("blaze_charge_ammo",
            ()->new Item(new Item.Properties().setId(ITEMS.key("blaze_charge_ammo")).stacksTo(32)));
    public static final RegistryObject<Item> FROST_SHARD_AMMO=ITEMS.register("frost_shard_ammo",
            ()->new Item(new Item.Properties().setId(ITEMS.key("frost_shard_ammo")).stacksTo(32)));
    public static final RegistryObject<Item> VOID_PEARL_AMMO=ITEMS.register("void_pearl_ammo",
            ()->new Item(new Item.Properties().setId(ITEMS.key("void_pearl_ammo")).stacksTo(16)));
    public static final RegistryObject<Item> THUNDER_CRYSTAL_AMMO=ITEMS.register("thunder_crystal_ammo",
            ()->new Item(new Item.Properties().setId(ITEMS.key("thunder_crystal_ammo")).stacksTo(16)));

    /**
     * Each crate passes an AmmoType and an integer to AmmoCrateItem. The integer is half that
     * ammo's stack limit: bullets stack to 64 and get 32, shell, blaze charge and frost shard
     * stack to 32 and get 16, and void pearl and thunder crystal stack to 16 and get 8. Every
     * crate stacks to 16.
     */
    public static final RegistryObject<Item> BULLET_CRATE=ITEMS.register("bullet_crate",
            ()->new AmmoCrateItem(AmmoType.BULLET,32,new Item.Properties().setId(ITEMS.key("bullet_crate")).stacksTo(16)));
    public static final RegistryObject<Item> SHELL_CRATE=ITEMS.register("shell_crate",
            ()->new AmmoCrateItem(AmmoType.SHELL,16,new Item.Properties().setId(ITEMS.key("shell_crate")).stacksTo(16)));
    public static final RegistryObject<Item> BLAZE_CHARGE_CRATE=ITEMS.register("blaze_charge_crate",
            ()->new AmmoCrateItem(AmmoType.BLAZE_CHARGE,16,new Item.Properties().setId(ITEMS.key("blaze_charge_crate")).stacksTo(16)));
    public static final RegistryObject<Item> FROST_SHARD_CRATE=ITEMS.register("frost_shard_crate",
            ()->new AmmoCrateItem(AmmoType.FROST_SHARD,16,new Item.Properties().setId(ITEMS.key("frost_shard_crate")).stacksTo(16)));
    public static final RegistryObject<Item> VOID_PEARL_CRATE=ITEMS.register("void_pearl_crate",
            ()->new AmmoCrateItem(AmmoType.VOID_PEARL,8,new Item.Properties().setId(ITEMS.key("void_pearl_crate")).stacksTo(16)));
    public static final RegistryObject<Item> THUNDER_CRYSTAL_CRATE=ITEMS.register("thunder_crystal_crate",
            ()->new AmmoCrateItem(AmmoType.THUNDER_CRYSTAL,8,new Item.Properties().setId(ITEMS.key("thunder_crystal_crate")).stacksTo(16)));

    /**
     * The two grenades share GrenadeItem and differ only in the boolean, which is false here and
     * true for SMOKE_GRENADE.
     */
    public static final RegistryObject<Item> GRENADE=ITEMS.register("grenade",
            ()->new GrenadeItem(false,new Item.Properties().setId(ITEMS.key("grenade")).stacksTo(16)));
    public static final RegistryObject<Item> SMOKE_GRENADE=ITEMS.register("smoke_grenade",
            ()->new GrenadeItem(true,new Item.Properties().setId(ITEMS.key("smoke_grenade")).stacksTo(16)));
    /**
     * Medkits stack to 8, half the bandage limit of 16.
     */
    public static final RegistryObject<Item> MEDKIT=ITEMS.register("medkit",
            ()->new MedkitItem(new Item.Properties().setId(ITEMS.key("medkit")).stacksTo(8)));
    public static final RegistryObject<Item> BANDAGE=ITEMS.register("bandage",
            ()->new BandageItem(new Item.Properties().setId(ITEMS.key("bandage")).stacksTo(16)));

    /**
     * In vanilla Item.Properties, durability(350) also caps the stack at one, so no stacksTo is
     * needed. createKnifeAttributes runs inside the supplier, so it is evaluated at registration,
     * not when this class loads.
     */
    public static final RegistryObject<Item> TACTICAL_KNIFE=ITEMS.register("tactical_knife",
            ()->new TacticalKnifeItem(new Item.Properties()
                    .setId(ITEMS.key("tactical_knife"))
                    .durability(350)
                    .attributes(TacticalKnifeItem.createKnifeAttributes())));

    /**
     * Metal parts and energy cores are plain Items that stack to 64 and have no other behaviour.
     */
    public static final RegistryObject<Item> METAL_PARTS=ITEMS.register("metal_parts",
            ()->new Item(new Item.Properties().setId(ITEMS.key("metal_parts")).stacksTo(64)));
    public static final RegistryObject<Item> ENERGY_CORE=ITEMS.register("energy_core",
            ()->new Item(new Item.Properties().setId(ITEMS.key("energy_core")).stacksTo(64)));
    /**
     * Apart from the attachments, the blueprint and the knife are the only items limited to one
     * per slot.
     */
    public static final RegistryObject<Item> WEAPON_BLUEPRINT=ITEMS.register("weapon_blueprint",
            ()->new BlueprintItem(new Item.Properties().setId(ITEMS.key("weapon_blueprint")).stacksTo(1)));

    /**
     * Every attachment uses AttachmentItem with an AttachmentType constant and stacks to one, so
     * each attachment fills its own slot.
     */
    public static final RegistryObject<Item> RED_DOT_SCOPE=ITEMS.register("red_dot_scope",
            ()->new AttachmentItem(AttachmentType.RED_DOT_SCOPE,new Item.Properties().setId(ITEMS.key("red_dot_scope")).stacksTo(1)));
    public static final RegistryObject<Item> SCOPE_2X=ITEMS.register("scope_2x",
            ()->new AttachmentItem(AttachmentType.SCOPE_2X,new Item.Properties().setId(ITEMS.key("scope_2x")).stacksTo(1)));
    public static final RegistryObject<Item> SCOPE_4X=ITEMS.register("scope_4x",
            ()->new AttachmentItem(AttachmentType.SCOPE_4X,new Item.Properties().setId(ITEMS.key("scope_4x")).stacksTo(1)));
    /**
     * Order here affects only registration; the order in the tab comes from the accept calls in
     * ModCreativeTabs.
     */
    public static final RegistryObject<Item> SCOPE_8X=ITEMS.register("scope_8x",
            ()->new AttachmentItem(AttachmentType.SCOPE_8X,new Item.Properties().setId(ITEMS.key("scope_8x")).stacksTo(1)));
    public static final RegistryObject<Item> EXTENDED_MAG=ITEMS.register("extended_mag",
            ()->new AttachmentItem(AttachmentType.EXTENDED_MAG,new Item.Properties().setId(ITEMS.key("extended_mag")).stacksTo(1)));
    public static final RegistryObject<Item> SUPPRESSOR=ITEMS.register("suppressor",
            ()->new AttachmentItem(AttachmentType.SUPPRESSOR,new Item.Properties().setId(ITEMS.key("suppressor")).stacksTo(1)));
    public static final RegistryObject<Item> RAPID_RELOAD=ITEMS.register("rapid_reload",
            ()->new AttachmentItem(AttachmentType.RAPID_RELOAD,new Item.Properties().setId(ITEMS.key("rapid_reload")).stacksTo(1)));
    public static final RegistryObject<Item> RECOIL_STABILIZER=ITEMS.register("recoil_stabilizer",
            ()->new AttachmentItem(AttachmentType.RECOIL_STABILIZER,new Item.Properties().setId(ITEMS.key("recoil_stabilizer")).stacksTo(1)));
    public static final RegistryObject<Item> DAMAGE_BOOST=ITEMS.register("damage_boost",
            ()->new AttachmentItem(AttachmentType.DAMAGE_BOOST,new Item.Properties().setId(ITEMS.key("damage_boost")).stacksTo(1)));
    /**
     * FIRE_MOD and LIGHTNING_MOD are registered like the other attachments, so any difference
     * between them comes only from their AttachmentType.
     */
    public static final RegistryObject<Item> FIRE_MOD=ITEMS.register("fire_mod",
            ()->new AttachmentItem(AttachmentType.FIRE_MOD,new Item.Properties().setId(ITEMS.key("fire_mod")).stacksTo(1)));
    public static final RegistryObject<Item> LIGHTNING_MOD=ITEMS.register("lightning_mod",
            ()->new AttachmentItem(AttachmentType.LIGHTNING_MOD,new Item.Properties().setId(ITEMS.key("lightning_mod")).stacksTo(1)));
}
