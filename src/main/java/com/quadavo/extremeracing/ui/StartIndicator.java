/*
 * A visible-only element that sways left and right while it is shown. Each update moves it along a
 * sine curve, and render draws its text and then the base element. It is hidden by default until
 * init sets it visible. It counts as gone only once destroyed or its lifespan expires, and its
 * lifespan is set far larger than the other elements' lifespans.
 */
package com.quadavo.extremeracing.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class StartIndicator extends UIElement {
	
	private float growth;

	public StartIndicator() {
		this.destroyed = false;
		deltaMultiplier =  0.2f;
		// Far longer than the lifespans set by Crash (1.5) and Smoke (1).
		timeToLive = 100000000;
		lifeTime = 0;
		angle = 0;
		growth = 0;
	}
	
	@Override
	public void init() {
		super.init();
		dimension = new Vector2(1.5f, 1.5f);
		origin.set(dimension.x / 2, dimension.y / 2);
		opacity = 1.0f;
		angle = 0;
		position = new Vector2(0.00f, -0.3f);
		visible = true;
		// Runs after the direct position assignment above, so this later call decides the start
		// point.
		setPosition(0, -2.2f);
	}
	
	@Override
	public void render(SpriteBatch batch) {
		if (isVisible()) {
			renderText(batch);
			super.render(batch);
		}
	}
	
	
	public void renderText(SpriteBatch batch) {
		
	}



	@Override
	public void update(float deltaTime) {
		if (isVisible()) {
			super.update(deltaTime);
			// Runs after super.update, so the sine offset overwrites any horizontal position the
			// base update set this frame.
			grow(deltaTime);
		}	
	}

	// Swings the indicator horizontally along a sine wave
	private void grow(float deltaTime) {
		// Advances 100 degrees per second, so one full swing takes about 3.6 seconds. At growth 90
		// the element sits at x = 1, and at 270 it sits at x = -1.
		growth += 100 * deltaTime;
		if (growth > 360) {
			growth = 0;
		}
		float delta = (float) Math.sin(Math.toRadians(growth)) * 1;
		position.x = delta;
	}

	@Override
	public boolean isDestroyed() {
		return destroyed ||lifeExpired();
	}

	@Override
	protected TextureRegion getTexture() {
		return null;
	}
}
