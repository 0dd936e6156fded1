/*
 * A crash effect: an explosion sprite that grows and fades over its life, with a separate Smoke
 * element drawn on top of it. Both are centred on the object they are attached to. init must run
 * before setTarget, update or render, since it creates the smoke those methods use.
 */
package com.quadavo.extremeracing.ui.element;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.quadavo.extremeracing.game.Assets;
import com.quadavo.extremeracing.game.objects.GameObject;
import com.quadavo.extremeracing.ui.UIElement;

public class Crash  extends UIElement {

	Smoke smoke;
	
	public Crash() {
		this.destroyed = false;
		deltaMultiplier =  0.2f;
		// The lifespan in force when init runs is copied to the smoke.
		timeToLive = 1.5f;
		lifeTime = 0;
	}
	
	
	@Override
	public void init() {
		super.init();
		this.scale.set(0.8f, 0.8f);
		opacity = 1;
		smoke = new Smoke();
		smoke.setTimeToLive(this.timeToLive);
	}

	
	@Override
	public void update(float deltaTime) {
		float scaleFactor = 0.25f;
		float opacityFactor= 1.2f;
		// Grows by 0.25 scale units per second. From 0.8, it reaches about 1.0 after 0.8 seconds.
		scale.x += deltaTime * scaleFactor;
		scale.y += deltaTime * scaleFactor;
		// Fades 1.2 opacity units per second, so full opacity reaches zero after about 0.83
		// seconds.
		opacity -= deltaTime * opacityFactor ;
		
		super.update(deltaTime);
		smoke.update(deltaTime);
	}
	
	@Override
	public void render(SpriteBatch batch) {
		super.render(batch);
		// Smoke is drawn after the explosion sprite, so it appears on top.
		smoke.render(batch);
	}

	@Override
	public boolean isDestroyed() {
		return destroyed ||lifeExpired();
	}

	@Override
	protected TextureRegion getTexture() {
		return Assets.instance.assetGame.explosionsmoke;
	}

	@Override
	public void setTarget(GameObject target) {
		super.setTarget(target);
		smoke.setTarget(target);
		if (target != null) {
			// Replaces the corner position that super.setTarget copied with the target's centre. A
			// target at (2, 3) sized (1, 0.5) gives (2.5, 3.25). The smoke then takes the same
			// point.
			position.set(target.position.x + target.dimension.x / 2, target.position.y + target.dimension.y / 2);
			smoke.position.set(position);
		}
	}
	
}
