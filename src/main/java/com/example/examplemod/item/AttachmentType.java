/*
 * Catalogue of weapon attachments, each a fixed row of modifiers grouped by category. Bonus fields
 * are fractional changes where zero means no change, for example +0.5 on magazine size beside the
 * "+50% Magazine Size" label. Zoom, scope and bullet are overrides, with 0 or null meaning none.
 * Both label switches are switch expressions with no default, so adding a constant requires a case
 * in each or the code will not compile.
 */
package com.example.examplemod.item;

import com.example.examplemod.entity.BulletType;

import org.jspecify.annotations.Nullable;

public enum AttachmentType {
    // Scopes: {category, damage, reload, magSize, inaccuracy, zoom, scopeType, bullet}
    RED_DOT_SCOPE(Category.SCOPE,        0f,    0f,    0f, 0f, 0.80f, ScopeType.REFLEX,  null),
    /**
     * Zoom values fall as the labelled magnification rises: 0.80 for 1.25x (1/1.25), 0.55 for 2x,
     * 0.35 for 4x, 0.15 for 8x.
     */
    SCOPE_2X(Category.SCOPE,             0f,    0f,    0f, 0f, 0.55f, ScopeType.DEFAULT, null),
    SCOPE_4X(Category.SCOPE,             0f,    0f,    0f, 0f, 0.35f, ScopeType.DEFAULT, null),
    SCOPE_8X(Category.SCOPE,             0f,    0f,    0f, 0f, 0.15f, ScopeType.SNIPER,  null),

    // Magazine
    EXTENDED_MAG(Category.MAGAZINE,      0f,    0f, +0.5f, 0f, 0f,    null, null),

    // Barrel
    SUPPRESSOR(Category.BARREL,          0f,    0f,    0f, -0.3f, 0f, null, null),

    // Mods
    RAPID_RELOAD(Category.MOD,           0f,  -0.25f,  0f, 0f, 0f,    null, null),
    /**
     * Lowers the same inaccuracy field as SUPPRESSOR, by 0.5 rather than 0.3; both are described
     * as spread in getStatDescription.
     */
    RECOIL_STABILIZER(Category.MOD,      0f,    0f,    0f, -0.5f, 0f, null, null),
    /**
     * The only row with a nonzero damage bonus, +0.15 for the "+15% Damage" label.
     */
    DAMAGE_BOOST(Category.MOD, +0.15f, 0f,    0f, 0f,  0f,             null, null),

    // Elemental
    FIRE_MOD(Category.ELEMENTAL,         0f,    0f,    0f, 0f, 0f, null, BulletType.FIRE),
    /**
     * Like FIRE_MOD, this changes no numeric stat; its whole effect is the bullet override.
     */
    LIGHTNING_MOD(Category.ELEMENTAL,    0f,    0f,    0f, 0f, 0f, null, BulletType.LIGHTNING),
    /**
     * The semicolon ends the constant list so the nested enum, fields and methods can follow.
     */
    ;

    public enum Category {
        SCOPE("scope"), MAGAZINE("magazine"), BARREL("barrel"), MOD("mod"), ELEMENTAL("elemental");
        /**
         * Lowercase key kept apart from name(); each category has a distinct one.
         */
        private final String slotKey;
        Category(String k) { this.slotKey = k; }
        public String getSlotKey() { return slotKey; }
    }

    private final Category category;
    private final float damageMultBonus;
    private final float reloadMultBonus;
    private final float magSizeMultBonus;
    private final float inaccuracyMultBonus;
    private final float zoomOverride;
    /**
     * Set only on the four SCOPE rows and null on all others.
     */
    private final @Nullable ScopeType scopeOverride;
    /**
     * Non-null only on the two ELEMENTAL rows.
     */
    private final @Nullable BulletType bulletOverride;

    AttachmentType(Category category, float damageMultBonus, float reloadMultBonus,
                   float magSizeMultBonus, float inaccuracyMultBonus, float zoomOverride,
                   @Nullable ScopeType scopeOverride, @Nullable BulletType bulletOverride) {
        this.category         = category;
        this.damageMultBonus  = damageMultBonus;
        this.reloadMultBonus  = reloadMultBonus;
        this.magSizeMultBonus = magSizeMultBonus;
        this.inaccuracyMultBonus = inaccuracyMultBonus;
        this.zoomOverride     = zoomOverride;
        this.scopeOverride    = scopeOverride;
        this.bulletOverride   = bulletOverride;
    }

    public Category getCategory()          { return category; }
    public float getDamageMultBonus()      { return damageMultBonus; }
    public float getReloadMultBonus()      { return reloadMultBonus; }
    public float getMagSizeMultBonus()     { return magSizeMultBonus; }
    public float getInaccuracyMultBonus()  { return inaccuracyMultBonus; }
    /**
     * Returns 0 for every non-scope attachment.
     */
    public float getZoomOverride()         { return zoomOverride; }
    public @Nullable ScopeType getScopeOverride() { return scopeOverride; }
    public @Nullable BulletType getBulletOverride() { return bulletOverride; }

    public String getDisplayName() {
        return switch (this) {
            case RED_DOT_SCOPE   -> "Red Dot Scope";
            case SCOPE_2X        -> "2x Scope";
            case SCOPE_4X        -> "4x Scope";
            case SCOPE_8X        -> "8x Scope";
            case EXTENDED_MAG    -> "Extended Magazine";
            case SUPPRESSOR      -> "Suppressor";
            case RAPID_RELOAD    -> "Rapid Reload";
            case RECOIL_STABILIZER -> "Recoil Stabilizer";
            case DAMAGE_BOOST    -> "Damage Boost";
            case FIRE_MOD        -> "Fire Mod";
            case LIGHTNING_MOD   -> "Lightning Mod";
        };
    }

    /**
     * Fixed text per constant, not computed from the stored fields, so changing a bonus value
     * leaves this label as it is.
     */
    public String getStatDescription() {
        return switch (this) {
            case RED_DOT_SCOPE    -> "Zoom: 1.25x";
            case SCOPE_2X         -> "Zoom: 2x";
            case SCOPE_4X         -> "Zoom: 4x";
            case SCOPE_8X         -> "Zoom: 8x";
            case EXTENDED_MAG     -> "+50% Magazine Size";
            case SUPPRESSOR       -> "-30% Spread";
            case RAPID_RELOAD     -> "-25% Reload Time";
            case RECOIL_STABILIZER -> "-50% Spread";
            case DAMAGE_BOOST     -> "+15% Damage";
            case FIRE_MOD         -> "Fire Bullets";
            case LIGHTNING_MOD    -> "Lightning Bullets";
        };
    }
}
