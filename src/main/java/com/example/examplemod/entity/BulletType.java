package com.example.examplemod.entity;

/**
 * What a bullet does to the target it hits beyond its damage: NORMAL nothing, FIRE sets it on
 * fire, FROST slows it, VOID withers it and LIGHTNING strikes it with lightning.
 */
public enum BulletType {
    NORMAL,
    FIRE,
    FROST,
    VOID,
    LIGHTNING
}
