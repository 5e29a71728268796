/*
 * A melee item whose damage and attack speed come from the attribute modifiers built by
 * createKnifeAttributes. Both modifiers are added to the player's base values and count only while
 * the knife is held in the main hand. Each hit on an enemy wears the stack by one point through
 * hurtAndBreak.
 */
package com.example.examplemod.item;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;

/**
 * A fast melee weapon. Each hit wears it by 1.
 */
public class TacticalKnifeItem extends Item {
    /**
     * Added to the player's base values (1 damage, 4 attacks a second): 5 damage, 2.4 attacks a
     * second.
     */
    private static final double ATTACK_DAMAGE_BONUS = 4.0;
    /**
     * Added to the base 4 attacks a second, giving 2.4; a positive value would make the knife
     * faster instead.
     */
    private static final double ATTACK_SPEED_BONUS = -1.6;

    public TacticalKnifeItem(Properties properties) {
        super(properties);
    }

    /**
     * Uses the base attack IDs inherited from Item, the ones vanilla weapons use for their own
     * damage and speed modifiers.
     */
    public static ItemAttributeModifiers createKnifeAttributes() {
        return ItemAttributeModifiers.builder()
                .add(Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID,
                        ATTACK_DAMAGE_BONUS, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                .add(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID,
                        ATTACK_SPEED_BONUS, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                .build();
    }

    @Override
    public void hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // The main-hand slot is the one that shows the item breaking when its durability runs out.
        stack.hurtAndBreak(1, attacker, EquipmentSlot.MAINHAND);
    }
}
