/*
 * Blueprint item whose target gun is stored on each stack as a GunType constant name in the
 * stack's custom data. setGunType writes that key, and getGunType reads it back for both the
 * tooltip and the display name. A stack with no key, an empty value, or a name that matches no
 * GunType constant is treated as a blank blueprint and falls back to the default name.
 */
package com.example.examplemod.item;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.TooltipDisplay;

import org.jspecify.annotations.Nullable;

/**
 * Blueprint item. The gun type is stored as a string key in CustomData ("guncraft_blueprint_gun").
 */
public class BlueprintItem extends Item {

    private static final String TAG_GUN_TYPE = "guncraft_blueprint_gun";

    public BlueprintItem(Properties properties) {
        super(properties);
    }

    public static void setGunType(ItemStack stack, GunType type) {
        // Starts from CustomData.EMPTY when the stack has none, then edits a copy of the existing
        // tag and stores a new CustomData. Other custom keys stay on the stack, and only this key
        // is overwritten.
        stack.update(DataComponents.CUSTOM_DATA, CustomData.EMPTY, existing -> {
            CompoundTag tag = existing.copyTag();
            tag.putString(TAG_GUN_TYPE, type.name());
            return CustomData.of(tag);
        });
    }

    @Nullable
    public static GunType getGunType(ItemStack stack) {
        CustomData data = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        // A missing key yields the empty default, which the next line turns into null.
        String name = data.copyTag().getStringOr(TAG_GUN_TYPE, "");
        if (name.isEmpty()) return null;
        // valueOf throws for a string that matches no constant; that case returns null instead of
        // propagating the exception.
        try { return GunType.valueOf(name); } catch (IllegalArgumentException e) { return null; }
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay tooltipDisplay,
                                Consumer<Component> tooltipAdder, TooltipFlag flag) {
        GunType type = getGunType(stack);
        if (type != null) {
            // Only underscores are replaced here, so the tooltip keeps the upper-case constant
            // form, unlike getName.
            tooltipAdder.accept(Component.literal("Weapon: " + type.name().replace('_', ' '))
                    .withStyle(ChatFormatting.GOLD));
            tooltipAdder.accept(Component.literal("Use at Gun Crafting Bench")
                    .withStyle(ChatFormatting.GRAY));
        } else {
            tooltipAdder.accept(Component.literal("Blank Blueprint").withStyle(ChatFormatting.GRAY));
        }
    }

    @Override
    public Component getName(ItemStack stack) {
        GunType type = getGunType(stack);
        if (type != null) {
            String name = type.name().replace('_', ' ');
            // Capitalise first letter of each word
            StringBuilder sb = new StringBuilder();
            // Title-cases each word: a constant named SAWED_OFF becomes "SAWED OFF", then "Sawed"
            // and "Off", giving "Sawed Off Blueprint".
            for (String word : name.split(" ")) {
                if (!sb.isEmpty()) sb.append(' ');
                sb.append(Character.toUpperCase(word.charAt(0)));
                sb.append(word.substring(1).toLowerCase());
            }
            return Component.literal(sb + " Blueprint");
        }
        // Without a readable gun type, the item keeps its default registered name.
        return super.getName(stack);
    }
}
