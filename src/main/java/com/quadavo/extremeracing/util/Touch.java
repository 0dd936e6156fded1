/*
 * Converts points between screen and world coordinates through the shared world camera, dropping
 * the z component.
 */
package com.quadavo.extremeracing.util;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.quadavo.extremeracing.game.Global;

public class Touch {
	public static Vector2 unproject(Vector3 vec3) {

		// The camera rewrites vec3 in place, so the caller's vector holds world coordinates
		// afterwards.
		Global.worldCamera.unproject(vec3);
		return new Vector2(vec3.x, vec3.y);
	}

	public static Vector2 project(Vector2 vec2) {
		// Starts at z = 0, and the input Vector2 is left unchanged.
		Vector3 vec3 = new Vector3(vec2.x, vec2.y, 0);
		Global.worldCamera.project(vec3);
		return new Vector2(vec3.x, vec3.y);
	}
}
