package com.example.examplemod.item;

import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

public enum ScopeType {
	NONE(null),
	SNIPER("scope_sniper"),
	DEFAULT("scope_default"),
	REFLEX("scope_reflex"),
	THERMAL("scope_thermal");

	private final @Nullable Identifier textureLocation;

	private ScopeType(@Nullable String textureName) {
		// Builds guncraft:textures/gui/<name>.png, e.g. SNIPER gives
		// guncraft:textures/gui/scope_sniper.png. NONE stays null, which is what hasOverlay tests.
		this.textureLocation = textureName != null ? Identifier.fromNamespaceAndPath("guncraft", "textures/gui/" + textureName + ".png") : null;
	}

	/**
	 * Returns the overlay texture resource location for this scope type, or null for NONE.
	 */
	public @Nullable Identifier getTextureLocation() {
		return textureLocation;
	}

	/**
	 * Whether this scope type has an overlay texture.
	 */
	public boolean hasOverlay() {
		return textureLocation != null;
	}
}
