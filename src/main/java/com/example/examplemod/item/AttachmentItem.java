/*
 * Item bound to one fixed attachment kind. Its tooltip is built from that kind: the category, the
 * stat text from AttachmentType, and a note on where the attachment is applied.
 */
package com.example.examplemod.item;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

public class AttachmentItem extends Item {
    /**
     * Set once in the constructor; getAttachmentType exposes which stat changes this item grants.
     */
    private final AttachmentType attachmentType;

    public AttachmentItem(AttachmentType attachmentType, Properties properties) {
        super(properties);
        this.attachmentType = attachmentType;
    }

    public AttachmentType getAttachmentType() { return attachmentType; }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay tooltipDisplay,
                                Consumer<Component> tooltipAdder, TooltipFlag flag) {
        // Uses the category's enum constant name, so the line reads for example "Category: SCOPE",
        // not the lowercase slot key.
        tooltipAdder.accept(Component.literal("Category: " + attachmentType.getCategory().name())
                .withStyle(ChatFormatting.GRAY));
        tooltipAdder.accept(Component.literal(attachmentType.getStatDescription())
                .withStyle(ChatFormatting.GREEN));
        tooltipAdder.accept(Component.literal("Apply at Gun Crafting Bench")
                .withStyle(ChatFormatting.DARK_GRAY));
    }
}
