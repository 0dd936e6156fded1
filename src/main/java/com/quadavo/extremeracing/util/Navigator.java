/*
 * Singleton that turns player input into a steering angle and then into the target's horizontal
 * velocity. The accelerometer is checked once at construction. Each frame, handleInput must update
 * the angle before control turns it into velocity. Keyboard steering is used only on desktop when
 * no accelerometer is present.
 */
package com.quadavo.extremeracing.util;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.quadavo.extremeracing.game.objects.GameObject;

public class Navigator {
	public static final Navigator instance = new Navigator();

	private boolean accelerometerAvailable;
	private float angle;

	private Navigator() {
		accelerometerAvailable = Gdx.input
				.isPeripheralAvailable(Input.Peripheral.Accelerometer);
		angle = 0;
	}

	public void handleInput() {
		if (accelerometerAvailable) {
			float amount = Gdx.input.getAccelerometerX() / 10;
			// Sets the angle directly, with no smoothing. An accelerometer X of 5 gives amount 0.5
			// and an angle of -45 degrees.
			angle = -90.0f * amount;
		} else {
			if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
				handleKeyboard();
			}
		}
	}

	protected void handleKeyboard() {
		float amount = 1.0f;
		if (Gdx.input.isKeyPressed(Input.Keys.LEFT)) {
			// Each call with a key held moves the angle by 1 degree, kept within -10 to 10, so a
			// full swing takes about 20 calls. With no key held, the angle stays where it was.
			angle -= amount;
			if (angle < -10.0f)
				angle = -10.0f;
		} else if (Gdx.input.isKeyPressed(Input.Keys.RIGHT)) {
			angle += amount;
			if (angle > 10.0f)
				angle = 10.0f;
		}
	}

	public void control(GameObject target, float deltaTime) {
	
		
		if (accelerometerAvailable) {
			// Velocity scales with the frame time. For the keyboard at 10 degrees, sin(10°) ≈
			// 0.174; with deltaTime 0.016 this gives 0.174 × 0.016 × 500 ≈ 1.39.
			target.velocity.x = (float) Math.sin(Math.toRadians((angle)))
					* deltaTime * 300;
		} else {
			target.velocity.x = (float) Math.sin(Math.toRadians((angle)))
					* deltaTime * 500;
		}

	}
}
