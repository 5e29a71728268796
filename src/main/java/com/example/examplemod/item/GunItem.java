/*
 * A gun item that keeps its magazine count, reload state and attachments in each stack's custom
 * data component, and fires bullet entities when the player releases a bow-style draw. use()
 * either refuses during a reload, starts a reload (sneak, or empty magazine), or begins the draw.
 * inventoryTick then advances reload progress each server tick until completeReload moves ammo
 * from the inventory into the magazine, and releaseUsing spends ammo and spawns pellets whose
 * spread narrows the longer the draw was held. Every stat is computed on demand from the GunType
 * base values plus additive attachment bonuses summed over the slot keys.
 */
package com.example.examplemod.item;

import com.example.examplemod.Config;
import com.example.examplemod.entity.BulletEntity;
import com.example.examplemod.entity.BulletType;
import com.example.examplemod.init.ModEntities;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class GunItem extends Item {

    /**
     * Base stats shared by every stack of this item; anything that differs per stack is kept in
     * the stack's custom data instead.
     */
    private final GunType gunType;

    // NBT keys
    private static final String TAG_MAG_AMMO = "guncraft_mag";
    /**
     * Set on the server by tryStartReload and cleared by completeReload; while true, use() fails
     * and releaseUsing fires nothing.
     */
    private static final String TAG_RELOADING = "guncraft_reloading";
    /**
     * Tick counter advanced once per inventoryTick during a reload; reset to 0 both when a reload
     * starts and when it completes.
     */
    private static final String TAG_RELOAD_TICK = "guncraft_reload_tick";
    /**
     * Nested compound mapping each slot key to the name of an AttachmentType constant.
     */
    private static final String TAG_ATTACHMENTS = "guncraft_attachments";

    // All valid attachment slot keys
    private static final String[] ALL_SLOT_KEYS = {"scope", "magazine", "barrel", "mod", "elemental"};

    /**
     * Durability comes from the gun type, so the hurtAndBreak call in releaseUsing wears the gun
     * down by one per shot.
     */
    public GunItem(GunType gunType, Properties properties) {
        super(properties.durability(gunType.getDurability()));
        this.gunType = gunType;
    }

    /**
     * Only starts the draw or a reload; the shot itself happens in releaseUsing when the use
     * button is let go.
     */
    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // Cannot use while reloading
        if (isReloading(stack)) {
            return InteractionResult.FAIL;
        }

        int magAmmo = getMagazineAmmo(stack);

        // Sneak + right-click = reload
        if (player.isShiftKeyDown()) {
            // Sneaking always goes to the reload path whatever the ammo count; tryStartReload
            // itself rejects a full magazine.
            return tryStartReload(level, player, stack, magAmmo);
        }

        // With an empty magazine a reload starts automatically if ammo is available; if it cannot
        // start, this hint is sent after any message tryStartReload already showed.
        if (magAmmo <= 0 && !Config.infiniteAmmo) {
            InteractionResult reloadResult = tryStartReload(level, player, stack, magAmmo);
            if (reloadResult == InteractionResult.CONSUME) {
                return reloadResult;
            }
            if (!level.isClientSide()) {
                player.displayClientMessage(
                        Component.literal("Magazine empty! Sneak + right-click to reload")
                                .withStyle(ChatFormatting.RED), true);
            }
            return InteractionResult.FAIL;
        }

        // Begin drawing bow (hold to charge up accuracy)
        player.startUsingItem(hand);
        // CONSUME after startUsingItem keeps the draw going; with a 72000-tick use duration it
        // lasts until the player releases.
        return InteractionResult.CONSUME;
    }

    /**
     * Rejects a full magazine, and outside creative requires at least one matching ammo item,
     * though nothing is taken yet. It then flags the reload on the server and puts the item on
     * cooldown for the reload length on both sides.
     */
    private InteractionResult tryStartReload(Level level, Player player, ItemStack stack, int magAmmo) {
        int effectiveMagSize = getEffectiveMagazineSize(stack);
        if (magAmmo >= effectiveMagSize) {
            if (!level.isClientSide()) {
                player.displayClientMessage(Component.literal("Magazine full!")
                        .withStyle(ChatFormatting.YELLOW), true);
            }
            return InteractionResult.FAIL;
        }

        // Check for ammo in inventory (skip in creative)
        if (!player.getAbilities().instabuild) {
            // Only presence is checked here; how much ammo is pulled is decided when the reload
            // completes, so ammo dropped meanwhile shrinks the refill.
            int ammoSlot = findAmmoSlot(player);
            if (ammoSlot == -1) {
                if (!level.isClientSide()) {
                    player.displayClientMessage(Component.literal("No ammo! Need: ")
                            .append(Component.translatable(gunType.getAmmoType().getAmmoItem().getDescriptionId()))
                            .withStyle(ChatFormatting.RED), true);
                }
                return InteractionResult.FAIL;
            }
        }

        // Start reloading
        if (!level.isClientSide()) {
            // The flag and progress drive inventoryTick, which runs on the server only, so they
            // are written only there.
            setReloading(stack, true);
            setReloadProgress(stack, 0);
            level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.IRON_DOOR_OPEN, SoundSource.PLAYERS, 0.5F, 1.5F);
            player.displayClientMessage(Component.literal("Reloading...")
                    .withStyle(ChatFormatting.YELLOW), true);
        }
        // The cooldown matches the reload length, so the item stays blocked on both sides for the
        // whole reload.
        player.getCooldowns().addCooldown(stack, getEffectiveReloadTicks(stack));
        return InteractionResult.CONSUME;
    }

    /**
     * Runs with a ServerLevel, for a gun in any inventory slot of a player. Example: with 40
     * effective reload ticks, the reload completes on the 40th tick after it started.
     */
    @Override
    public void inventoryTick(ItemStack stack, ServerLevel level, Entity entity, @Nullable EquipmentSlot slot) {
        if (!(entity instanceof Player player)) return;

        if (isReloading(stack)) {
            int progress = getReloadProgress(stack);
            progress++;
            setReloadProgress(stack, progress);

            // The reload length is recomputed each tick, so changing attachments mid-reload moves
            // the finish point.
            if (progress >= getEffectiveReloadTicks(stack)) {
                completeReload(player, stack);
            }
        }
    }

    /**
     * needed is the gap to the effective size. Example: size 30, current 12, so needed is 18;
     * inventory stacks of 10 and 64 give up 10 then 8, and the magazine ends at 30. With only 5
     * rounds it ends at 17. If needed is zero or negative, nothing is taken and the count stays.
     */
    private void completeReload(Player player, ItemStack stack) {
        int currentMag = getMagazineAmmo(stack);
        int effectiveMagSize = getEffectiveMagazineSize(stack);
        int needed = effectiveMagSize - currentMag;

        if (!player.getAbilities().instabuild) {
            int taken = 0;
            // Pull ammo from inventory
            for (int i = 0; i < player.getInventory().getContainerSize() && taken < needed; i++) {
                ItemStack invStack = player.getInventory().getItem(i);
                if (invStack.is(gunType.getAmmoType().getAmmoItem())) {
                    // Takes the smaller of the stack's count and what is still missing, e.g. 8
                    // from a stack of 64 when 8 remain.
                    int canTake = Math.min(invStack.getCount(), needed - taken);
                    invStack.shrink(canTake);
                    taken += canTake;
                }
            }
            setMagazineAmmo(stack, currentMag + taken);
        } else {
            // Creative infinite ammo — fill to effective magazine size
            setMagazineAmmo(stack, effectiveMagSize);
        }

        // Clearing the flag stops inventoryTick from counting further; the progress reset readies
        // the next reload.
        setReloading(stack, false);
        setReloadProgress(stack, 0);

        // No level is passed into this method, so the sound goes through the player's own level.
        player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.IRON_DOOR_CLOSE, SoundSource.PLAYERS, 0.5F, 1.8F);
    }

    /**
     * Fails without firing if the user is not a player, a reload is running, or the magazine is
     * empty without infinite ammo. Ammo is deducted on both sides; entities, effects, recoil and
     * wear happen only on the server.
     */
    @Override
    public boolean releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        if (!(entity instanceof Player player)) return false;
        if (isReloading(stack)) return false;

        int magAmmo = getMagazineAmmo(stack);
        if (magAmmo <= 0 && !Config.infiniteAmmo) return false;

        // Consume ammo
        if (!player.getAbilities().instabuild && !Config.infiniteAmmo) {
            // setMagazineAmmo clamps at 0, so a shot costing 2 with 1 round left still fires and
            // leaves 0.
            setMagazineAmmo(stack, magAmmo - gunType.getAmmoPerShot());
        }

        // Bullets, sound, particles, recoil and durability loss are server-only work.
        if (level instanceof ServerLevel serverLevel) {
            // Calculate accuracy based on how long the player was aiming
            int ticksUsed = getUseDuration(stack, entity) - timeLeft;
            // ticksUsed counts up from 0 as timeLeft counts down from 72000; aim is fully settled
            // after 8 ticks.
            float scopeProgress = Math.min(ticksUsed / 8f, 1f);
            // The spread factor runs from 1.0 down to 0.2. Example: 4 ticks held gives 0.5
            // progress and factor 0.6, so base inaccuracy 5 becomes 3.
            float adjustedInaccuracy = getEffectiveInaccuracy(stack) * (1f - scopeProgress * 0.8f);

            float effectiveDamage = getEffectiveDamage(stack);
            BulletType effectiveBulletType = getEffectiveBulletType(stack);

            // One entity per pellet, each carrying the full damage and its own random spread from
            // shootFromRotation.
            for (int i = 0; i < gunType.getPelletCount(); i++) {
                BulletEntity bullet = new BulletEntity(ModEntities.BULLET.get(), level, player,
                        effectiveDamage,
                        effectiveBulletType,
                        gunType.getHeadshotMultiplier());
                bullet.shootFromRotation(player, player.getXRot(), player.getYRot(),
                        0f, gunType.getVelocity(), adjustedInaccuracy);
                level.addFreshEntity(bullet);
            }

            // Shoot sound
            float pitch = 0.95f + level.random.nextFloat() * 0.1f;
            // Pitch varies randomly between 0.95 and 1.05 so repeated shots sound slightly
            // different.
            level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    gunType.getShootSound(), SoundSource.PLAYERS, 1.0F, pitch);

            // Muzzle flash particle
            spawnMuzzleFlash(serverLevel, player, effectiveBulletType);

            // Shell casing particle
            spawnShellCasing(serverLevel, player);

            // Recoil
            float recoilStrength = Math.min(effectiveDamage * 0.003f, 0.08f);
            // Recoil is damage times 0.003, capped at 0.08. Example: damage 10 gives 0.03, damage
            // 30 would give 0.09 and is capped.
            Vec3 lookDir = player.getLookAngle();
            // The push is opposite the horizontal look direction, with a small fixed upward
            // component. Marking the player sends the new motion to its client.
            player.push(-lookDir.x * recoilStrength, 0.005, -lookDir.z * recoilStrength);
            player.hurtMarked = true;

            // Damage durability
            stack.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
        }

        // Set on both sides after any successful shot; this delay, not the draw, limits the fire
        // rate.
        player.getCooldowns().addCooldown(stack, gunType.getCooldownTicks());
        return true;
    }

    /**
     * Builds a unit look vector from yaw and pitch, places the flash 1.5 blocks ahead of the eyes
     * and 0.1 lower, and picks particles by bullet type.
     */
    private void spawnMuzzleFlash(ServerLevel serverLevel, Player player, BulletType bulletType) {
        double radYaw = Math.toRadians(player.getYRot());
        double radPitch = Math.toRadians(player.getXRot());
        // Example: yaw 0 and pitch 0 give the vector (0, 0, 1), pointing along +Z.
        double dx = -Math.sin(radYaw) * Math.cos(radPitch);
        double dy = -Math.sin(radPitch);
        double dz = Math.cos(radYaw) * Math.cos(radPitch);

        double muzzleX = player.getX() + dx * 1.5;
        double muzzleY = player.getEyeY() + dy * 1.5 - 0.1;
        double muzzleZ = player.getZ() + dz * 1.5;

        switch (bulletType) {
            case FIRE -> {
                serverLevel.sendParticles(ParticleTypes.FLAME, muzzleX, muzzleY, muzzleZ,
                        8, 0.1, 0.1, 0.1, 0.08);
                serverLevel.sendParticles(ParticleTypes.SMOKE, muzzleX, muzzleY, muzzleZ,
                        4, 0.05, 0.05, 0.05, 0.03);
            }
            case FROST -> {
                serverLevel.sendParticles(ParticleTypes.SNOWFLAKE, muzzleX, muzzleY, muzzleZ,
                        8, 0.1, 0.1, 0.1, 0.06);
                serverLevel.sendParticles(ParticleTypes.ITEM_SNOWBALL, muzzleX, muzzleY, muzzleZ,
                        4, 0.05, 0.05, 0.05, 0.02);
            }
            case VOID -> {
                serverLevel.sendParticles(ParticleTypes.PORTAL, muzzleX, muzzleY, muzzleZ,
                        10, 0.1, 0.1, 0.1, 0.5);
                serverLevel.sendParticles(ParticleTypes.REVERSE_PORTAL, muzzleX, muzzleY, muzzleZ,
                        5, 0.05, 0.05, 0.05, 0.2);
            }
            case LIGHTNING -> {
                serverLevel.sendParticles(ParticleTypes.ELECTRIC_SPARK, muzzleX, muzzleY, muzzleZ,
                        8, 0.1, 0.1, 0.1, 0.1);
                serverLevel.sendParticles(ParticleTypes.WAX_ON, muzzleX, muzzleY, muzzleZ,
                        4, 0.05, 0.05, 0.05, 0.05);
            }
            // Covers NORMAL and any bullet type not listed above.
            default -> {
                serverLevel.sendParticles(ParticleTypes.FLAME, muzzleX, muzzleY, muzzleZ,
                        4, 0.05, 0.05, 0.05, 0.06);
                serverLevel.sendParticles(ParticleTypes.SMOKE, muzzleX, muzzleY, muzzleZ,
                        6, 0.08, 0.08, 0.08, 0.02);
            }
        }
    }

    private void spawnShellCasing(ServerLevel serverLevel, Player player) {
        // Yaw minus 90 degrees gives a horizontal vector perpendicular to the look direction; at
        // yaw 0 it points along +X.
        double radYaw = Math.toRadians(player.getYRot() - 90);
        double rightX = -Math.sin(radYaw);
        double rightZ = Math.cos(radYaw);

        double casingX = player.getX() + rightX * 0.5;
        double casingY = player.getEyeY() - 0.2;
        double casingZ = player.getZ() + rightZ * 0.5;

        // With a count above zero, the three offset arguments spread the particles around the
        // point, weighted sideways and upward.
        serverLevel.sendParticles(ParticleTypes.CRIT, casingX, casingY, casingZ,
                2, rightX * 0.1, 0.15, rightZ * 0.1, 0.1);
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        // Long enough that the draw never ends on its own; releaseUsing subtracts timeLeft from it
        // to get ticks aimed.
        return 72000;
    }

    @Override
    public ItemUseAnimation getUseAnimation(ItemStack stack) {
        return ItemUseAnimation.BOW;
    }

    /**
     * Damage shows green only when attachments and config raise it above the base; equal or lower
     * shows red. Fire rate is 20 divided by cooldown ticks, e.g. a cooldown of 4 shows 5.0/s.
     */
    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay tooltipDisplay,
                                 Consumer<Component> tooltipAdder, TooltipFlag flag) {
        float effDmg = getEffectiveDamage(stack);
        int effMag = getEffectiveMagazineSize(stack);
        tooltipAdder.accept(Component.literal("Damage: " + String.format("%.1f", effDmg))
                .withStyle(effDmg > gunType.getDamage() ? ChatFormatting.GREEN : ChatFormatting.RED));
        tooltipAdder.accept(Component.literal("Magazine: " + getMagazineAmmo(stack) + "/" + effMag)
                .withStyle(ChatFormatting.YELLOW));
        tooltipAdder.accept(Component.literal("Fire Rate: " + String.format("%.1f", 20f / gunType.getCooldownTicks()) + "/s")
                .withStyle(ChatFormatting.GREEN));
        if (gunType.getHeadshotMultiplier() > 1.0f) {
            tooltipAdder.accept(Component.literal("Headshot: x" + gunType.getHeadshotMultiplier())
                    .withStyle(ChatFormatting.GOLD));
        }
        // Show installed attachments
        boolean hasAny = false;
        // The Attachments header is written once, just before the first installed attachment, in
        // slot-key order.
        for (String slot : ALL_SLOT_KEYS) {
            AttachmentType att = getAttachment(stack, slot);
            if (att != null) {
                if (!hasAny) {
                    tooltipAdder.accept(Component.literal("Attachments:").withStyle(ChatFormatting.AQUA));
                    hasAny = true;
                }
                tooltipAdder.accept(Component.literal("  " + att.getDisplayName() +
                        " (" + att.getStatDescription() + ")").withStyle(ChatFormatting.DARK_AQUA));
            }
        }
        tooltipAdder.accept(Component.literal("Sneak + Right-click to reload").withStyle(ChatFormatting.GRAY));
    }

    /**
     * Returns the first slot index holding the gun's ammo item, or -1; callers use it only as a
     * presence check.
     */
    private int findAmmoSlot(Player player) {
        Item requiredAmmo = gunType.getAmmoType().getAmmoItem();
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack invStack = player.getInventory().getItem(i);
            if (invStack.is(requiredAmmo) && invStack.getCount() > 0) {
                return i;
            }
        }
        return -1;
    }

    public GunType getGunType() {
        return gunType;
    }

    // ===== Attachment helpers =====

    public static @Nullable AttachmentType getAttachment(ItemStack stack, String slotKey) {
        // Reads from a copied tag, so the stack is untouched. An empty or missing name, or one
        // matching no AttachmentType constant, yields null.
        CustomData data = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        CompoundTag root = data.copyTag();
        CompoundTag attachments = root.getCompoundOrEmpty(TAG_ATTACHMENTS);
        String name = attachments.getStringOr(slotKey, "");
        if (name.isEmpty()) return null;
        try {
            return AttachmentType.valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Overwrites whatever the slot held. A key outside ALL_SLOT_KEYS is stored but never read by
     * the stat getters or tooltip.
     */
    public static void setAttachment(ItemStack stack, String slotKey, AttachmentType type) {
        // The stored tag is copied, edited and wrapped in a new CustomData, and update writes that
        // back as the component.
        stack.update(DataComponents.CUSTOM_DATA, CustomData.EMPTY, existing -> {
            CompoundTag root = existing.copyTag();
            CompoundTag attachments = root.getCompoundOrEmpty(TAG_ATTACHMENTS);
            attachments.putString(slotKey, type.name());
            root.put(TAG_ATTACHMENTS, attachments);
            return CustomData.of(root);
        });
    }

    /**
     * Removing a key that is absent leaves the data unchanged apart from an attachments compound
     * being written.
     */
    public static void removeAttachment(ItemStack stack, String slotKey) {
        stack.update(DataComponents.CUSTOM_DATA, CustomData.EMPTY, existing -> {
            CompoundTag root = existing.copyTag();
            CompoundTag attachments = root.getCompoundOrEmpty(TAG_ATTACHMENTS);
            attachments.remove(slotKey);
            root.put(TAG_ATTACHMENTS, attachments);
            return CustomData.of(root);
        });
    }

    /**
     * True as soon as any of the slot keys holds a readable attachment.
     */
    public static boolean hasAnyAttachment(ItemStack stack) {
        for (String slot : ALL_SLOT_KEYS) {
            if (getAttachment(stack, slot) != null) return true;
        }
        return false;
    }

    // ===== Effective stat getters (base + attachments + config multiplier) =====

    public float getEffectiveDamage(ItemStack stack) {
        // Bonuses add to one multiplier rather than compounding. Example: bonuses 0.2 and 0.1 give
        // 1.3, so base damage 10 with config multiplier 1.0 becomes 13.
        float mult = 1.0f;
        for (String slot : ALL_SLOT_KEYS) {
            AttachmentType att = getAttachment(stack, slot);
            if (att != null) mult += att.getDamageMultBonus();
        }
        return gunType.getDamage() * mult * (float) Config.damageMultiplier;
    }

    public int getEffectiveMagazineSize(ItemStack stack) {
        float mult = 1.0f;
        for (String slot : ALL_SLOT_KEYS) {
            AttachmentType att = getAttachment(stack, slot);
            if (att != null) mult += att.getMagSizeMultBonus();
        }
        // Rounded and at least 1. Example: base 30 with a +0.5 bonus gives 45.
        return Math.max(1, Math.round(gunType.getMagazineSize() * mult));
    }

    public int getEffectiveReloadTicks(ItemStack stack) {
        float mult = 1.0f;
        for (String slot : ALL_SLOT_KEYS) {
            AttachmentType att = getAttachment(stack, slot);
            if (att != null) mult += att.getReloadMultBonus();
        }
        // Rounded and never below 5 ticks. Example: base 40 with a -0.9 bonus gives 4, raised to
        // 5.
        return Math.max(5, Math.round(gunType.getReloadTicks() * mult));
    }

    public float getEffectiveInaccuracy(ItemStack stack) {
        float mult = 1.0f;
        for (String slot : ALL_SLOT_KEYS) {
            AttachmentType att = getAttachment(stack, slot);
            if (att != null) mult += att.getInaccuracyMultBonus();
        }
        // Clamped at 0 so negative bonuses cannot produce negative spread.
        return Math.max(0f, gunType.getInaccuracy() * mult);
    }

    /**
     * Slots are checked in ALL_SLOT_KEYS order, so an earlier slot's override beats a later one.
     */
    public float getEffectiveZoom(ItemStack stack) {
        // Zoom override: first positive override wins; otherwise use base
        for (String slot : ALL_SLOT_KEYS) {
            AttachmentType att = getAttachment(stack, slot);
            if (att != null && att.getZoomOverride() > 0f) return att.getZoomOverride();
        }
        return gunType.getZoomFactor();
    }

    /**
     * Same rule as zoom: the first slot with a non-null scope override wins, else the gun type's
     * scope.
     */
    public ScopeType getEffectiveScope(ItemStack stack) {
        // Scope upgrades override the base scope type
        for (String slot : ALL_SLOT_KEYS) {
            AttachmentType att = getAttachment(stack, slot);
            if (att != null && att.getScopeOverride() != null) return att.getScopeOverride();
        }
        return gunType.getScopeType();
    }

    /**
     * Guns whose base type is not NORMAL ignore bullet overrides; otherwise the first slot with
     * one wins.
     */
    public BulletType getEffectiveBulletType(ItemStack stack) {
        // Bullet type override: only for guns whose base bullet type is NORMAL
        if (gunType.getBulletType() != BulletType.NORMAL) return gunType.getBulletType();
        for (String slot : ALL_SLOT_KEYS) {
            AttachmentType att = getAttachment(stack, slot);
            if (att != null && att.getBulletOverride() != null) return att.getBulletOverride();
        }
        return BulletType.NORMAL;
    }

    // ===== NBT helpers =====

    public static int getMagazineAmmo(ItemStack stack) {
        // A missing key reads as -1, so a fresh stack counts as full at the base magazine size,
        // not the effective one; a non-gun stack reads 0. Stored values are never negative, so -1
        // only means absent.
        CustomData data = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        return data.copyTag().getIntOr(TAG_MAG_AMMO, -1) == -1
                ? (stack.getItem() instanceof GunItem gun ? gun.gunType.getMagazineSize() : 0)
                : data.copyTag().getIntOr(TAG_MAG_AMMO, 0);
    }

    /**
     * Negative counts are stored as 0.
     */
    public static void setMagazineAmmo(ItemStack stack, int ammo) {
        stack.update(DataComponents.CUSTOM_DATA, CustomData.EMPTY, existing -> {
            CompoundTag tag = existing.copyTag();
            tag.putInt(TAG_MAG_AMMO, Math.max(0, ammo));
            return CustomData.of(tag);
        });
    }

    /**
     * Missing key reads as false, so new stacks are never mid-reload.
     */
    public static boolean isReloading(ItemStack stack) {
        CustomData data = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        return data.copyTag().getBooleanOr(TAG_RELOADING, false);
    }

    public static void setReloading(ItemStack stack, boolean reloading) {
        stack.update(DataComponents.CUSTOM_DATA, CustomData.EMPTY, existing -> {
            CompoundTag tag = existing.copyTag();
            tag.putBoolean(TAG_RELOADING, reloading);
            return CustomData.of(tag);
        });
    }

    /**
     * Missing key reads as 0.
     */
    public static int getReloadProgress(ItemStack stack) {
        CustomData data = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        return data.copyTag().getIntOr(TAG_RELOAD_TICK, 0);
    }

    /**
     * Stored as given, without clamping; callers pass 0 or the incremented count.
     */
    public static void setReloadProgress(ItemStack stack, int ticks) {
        stack.update(DataComponents.CUSTOM_DATA, CustomData.EMPTY, existing -> {
            CompoundTag tag = existing.copyTag();
            tag.putInt(TAG_RELOAD_TICK, ticks);
            return CustomData.of(tag);
        });
    }
}
