/*
 * Base class for the HUD and effect elements. It adds a visibility flag and an optional target
 * object whose position the element copies when the target is assigned. Spawning and destroying
 * only set flags, and the lifespan update is left empty so subclasses or the base object decide
 * expiry.
 */
package com.quadavo.extremeracing.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.quadavo.extremeracing.game.objects.GameObject;

public class UIElement  extends GameObject {

	protected boolean visible;
	protected GameObject target;
	protected float deltaMultiplier = 0.4f;
	
	
	@Override
	public void init() {
		super.init();
		// Every element gets a lifespan of 1 and fresh origin, size and position vectors here,
		// replacing any values held before this call.
		this.timeToLive = 1;
		this.origin = new Vector2(0, 0);
		this.dimension = new Vector2(1, 1);
		this.position = new Vector2();
	}

	@Override
	protected void updateLifeSpan() {
		
	}

	@Override
	public void spawn() {
		spawned = true;
	}
	
	@Override
	public void destroy() {
		destroyed = true;
	}
	

	
	public void setTarget(GameObject target) {
		this.target = target;
		// A null target leaves the position as it was.
		if (target != null) {
			position.set(target.position.x, target.position.y);
		}
	}
	
	@Override
	protected TextureRegion getTexture() {
		return null;
	}
	
	
	public void show() {
		this.visible = true;
	}
	
	public void hide() {
		this.visible = false;
	}
	
	
	
	public boolean isVisible() {
		return visible;
	}
	
	@Override
	protected void cleanUp() {
	}
}
