// Stand-in for Minecraft's Player (the game can't be had here): inventory, abilities, cooldowns,
// action-bar messages, the open menu, melee attacks and the right-click the game hands to items.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ItemEntity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private boolean shiftKeyDown;
    private int containerCounter;
    /** Action-bar messages, oldest first, kept so a run can read them. */
    public final List<String> messages = new ArrayList<>();
    public AbstractContainerMenu containerMenu;

    public Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    @Override
    public Component getName() { return Component.literal(name); }

    public Inventory getInventory() { return inventory; }

    public Abilities getAbilities() { return abilities; }

    public ItemCooldowns getCooldowns() { return cooldowns; }

    public boolean isShiftKeyDown() { return shiftKeyDown; }

    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }

    @Override
    public ItemStack getItemInHand(InteractionHand hand) {
        return inventory.getItem(hand == InteractionHand.MAIN_HAND ? inventory.getSelectedSlot() : Inventory.OFFHAND_SLOT);
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        messages.add(message.getString());
    }

    /** A right-click with the item in that hand: nothing happens while the item cools down. */
    public InteractionResult useItemInHand(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty() || cooldowns.isOnCooldown(stack)) return InteractionResult.PASS;
        return stack.getItem().use(level(), this, hand);
    }

    /** A melee hit with the main-hand item, for the attack damage it gives. */
    public void attack(Entity target) {
        ItemStack weapon = getMainHandItem();
        if (target instanceof LivingEntity living && level() instanceof ServerLevel server
                && living.hurtServer(server, damageSources().playerAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE))) {
            weapon.getItem().hurtEnemy(weapon, living, this);
        }
    }

    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        if (stack.isEmpty()) return null;
        ItemEntity item = EntityType.ITEM.create(level());
        item.setItem(stack.copy());
        item.setPos(getX(), getEyeY() - 0.3, getZ());
        stack.setCount(0);
        level().addFreshEntity(item);
        return item;
    }

    /**
     * On the server: opens the provider's menu under a new container id. The connected client
     * builds its copy through the menu type's network factory and opens its screen.
     */
    public void openMenu(MenuProvider provider) {
        if (level().isClientSide()) return;
        if (containerMenu != null) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        containerMenu = provider.createMenu(containerCounter, inventory, this);
        Minecraft mc = Minecraft.getInstance();
        if (mc.gameMode != null && mc.gameMode.getServerPlayer() == this) {
            containerMenu.setClientCopy(MenuScreens.create(containerMenu.getType(), mc, containerCounter, provider.getDisplayName()));
            containerMenu.broadcastChanges();
        }
    }

    public void closeContainer() {
        if (containerMenu != null) containerMenu.removed(this);
        containerMenu = null;
    }

    /** Cooldowns and item use count down; on the server each carried stack ticks and a menu no longer valid closes. */
    @Override
    public void tick() {
        super.tick();
        cooldowns.tick();
        if (level() instanceof ServerLevel server) {
            for (int i = 0; i < inventory.getContainerSize(); i++) {
                ItemStack stack = inventory.getItem(i);
                EquipmentSlot slot = i == inventory.getSelectedSlot() ? EquipmentSlot.MAINHAND : i == Inventory.OFFHAND_SLOT ? EquipmentSlot.OFFHAND : null;
                if (!stack.isEmpty()) stack.getItem().inventoryTick(stack, server, this, slot);
            }
            if (containerMenu != null && !containerMenu.stillValid(this)) closeContainer();
        }
    }
}
