// Stand-in for Minecraft's LivingEntity (the game can't be had here): health, damage, healing,
// effects, the items in its hands, the item being used and attribute values.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private float health = getMaxHealth();
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private ItemStack useItem = ItemStack.EMPTY;
    private int useItemRemaining;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Always 20 here; Minecraft reads it from the max-health attribute, which differs between
     * kinds of entity.
     */
    public float getMaxHealth() { return 20.0f; }

    public float getHealth() { return health; }

    public void setHealth(float health) { this.health = Math.max(0, Math.min(getMaxHealth(), health)); }

    public void heal(float amount) {
        if (!isDeadOrDying()) setHealth(health + amount);
    }

    public boolean isDeadOrDying() { return health <= 0; }

    /** Takes the damage off its health; false when it was already dead. */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (isDeadOrDying()) return false;
        // The full amount lands on every call, with no armour, effects or the short
        // invulnerability Minecraft gives after a hit.
        setHealth(health - amount);
        return true;
    }

    public boolean addEffect(MobEffectInstance effect) {
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean hasEffect(MobEffect effect) { return effects.containsKey(effect); }

    public ItemStack getItemInHand(InteractionHand hand) { return ItemStack.EMPTY; }

    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }

    public ItemStack getOffhandItem() { return getItemInHand(InteractionHand.OFF_HAND); }

    /** The attribute's base value plus what the main-hand item adds. */
    public double getAttributeValue(Attribute attribute) {
        // Only the main-hand item's modifiers are added here; Minecraft also counts other
        // equipment and effects, applies multiplying operations and clamps to the attribute's
        // range.
        double value = attribute.defaultValue();
        for (ItemAttributeModifiers.Entry e : getMainHandItem().getItem().getAttributeModifiers().modifiers()) {
            if (e.attribute() == attribute) value += e.modifier().amount();
        }
        return value;
    }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty()) return;
        useItem = stack;
        useItemRemaining = stack.getItem().getUseDuration(stack, this);
    }

    public boolean isUsingItem() { return !useItem.isEmpty(); }

    public ItemStack getUseItem() { return useItem; }

    public int getTicksUsingItem() {
        return isUsingItem() ? useItem.getItem().getUseDuration(useItem, this) - useItemRemaining : 0;
    }

    /** The game calls this when the use button is let go. */
    public void releaseUsingItem() {
        if (isUsingItem()) useItem.getItem().releaseUsing(useItem, level(), this, useItemRemaining);
        stopUsingItem();
    }

    private void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    @Override
    public void tick() {
        super.tick();
        // Nothing happens when the count reaches zero, while Minecraft finishes using the item at
        // that point.
        if (isUsingItem()) useItemRemaining--;
        effects.values().removeIf(effect -> !effect.tick());
    }
}
