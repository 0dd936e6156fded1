/*
 * Fixed set of character tints. Each constant pairs a display name with an opaque RGB colour.
 */
package com.quadavo.extremeracing.util;

import com.badlogic.gdx.graphics.Color;

public enum CharacterSkin {
	WHITE("White", 1.0f, 1.0f, 1.0f), GRAY("Gray", 0.7f, 0.7f, 0.7f), BROWN(
			"Brown", 0.7f, 0.5f, 0.3f);

	private String name;
	/**
	 * Each constant owns one Color object. getColor hands out that same object, so changing it
	 * changes the skin's colour for every caller.
	 */
	private Color color = new Color();

	private CharacterSkin(String color_name, float r, float g, float b) {
		name = color_name;
		color.set(r, g, b, 1.0f);
	}

	@Override
	public String toString() {
		return name;
	}

	public Color getColor() {
		return color;
	}

}
