package com.quadavo.extremeracing.util;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.quadavo.extremeracing.game.objects.GameObject;

/**
 * Holds the world camera's position and zoom, and follows a target up the road.
 */
public class CameraHelper {

	private final Vector2 position = new Vector2();
	private float zoom = 1.0f;
	private GameObject target;

	/**
	 * The camera jumps to the target once; update then follows it only along y, so the road stays
	 * framed while the car steers.
	 */
	public void setTarget(GameObject target) {
		this.target = target;
		if (target != null) {
			position.set(target.position);
		}
	}

	public boolean hasTarget() {
		return target != null;
	}

	public boolean hasTarget(GameObject target) {
		return hasTarget() && this.target.equals(target);
	}

	public void update(float deltaTime) {
		if (hasTarget()) {
			position.y = target.position.y;
		}
	}

	public void setPosition(float x, float y) {
		position.set(x, y);
	}

	public Vector2 getPosition() {
		return position;
	}

	public void addZoom(float amount) {
		setZoom(zoom + amount);
	}

	public void setZoom(float zoom) {
		this.zoom = zoom;
	}

	public void applyTo(OrthographicCamera camera) {
		camera.position.x = position.x;
		camera.position.y = position.y;
		camera.zoom = zoom;
		camera.update();
	}
}
