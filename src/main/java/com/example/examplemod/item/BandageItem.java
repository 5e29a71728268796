package com.example.examplemod.item;

/**
 * A lesser medkit: heals 4 health points (two hearts).
 */
public class BandageItem extends MedkitItem {
    private static final float BANDAGE_HEAL = 4.0f;

    public BandageItem(Properties properties) {
        super(properties, BANDAGE_HEAL);
    }
}
