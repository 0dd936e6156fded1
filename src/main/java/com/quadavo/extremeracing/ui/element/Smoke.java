/*
 * A smoke puff that starts at scale 0.8, grows slowly and fades out. It is centred on its target
 * when the target is assigned. It counts as gone once destroyed or once its lifespan expires.
 */
package com.quadavo.extremeracing.ui.element;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.quadavo.extremeracing.game.Assets;
import com.quadavo.extremeracing.game.objects.GameObject;
import com.quadavo.extremeracing.ui.UIElement;

public class Smoke  extends UIElement {

	public Smoke() {
		this.destroyed = false;
		deltaMultiplier =  0.2f;
		// Crash overwrites this with its own lifespan through setTimeToLive when it builds a
		// smoke.
		timeToLive = 1;
		lifeTime = 0;
	}
	
	
	@Override
	public void init() {
		super.init();
		this.scale.set(0.8f, 0.8f);
		opacity = 1;
	}

	
	@Override
	public void update(float deltaTime) {
		// Grows at 0.1 per second, slower than Crash's 0.25, so the explosion sprite outgrows the
		// smoke.
		float scaleFactor = 0.1f;
		float opacityFactor= 1.2f;
		scale.x += deltaTime * scaleFactor;
		scale.y += deltaTime * scaleFactor;
		// Same fade rate as Crash: from 1 to 0 in about 0.83 seconds.
		opacity -= deltaTime * opacityFactor ;
		
		super.update(deltaTime);
	}
	
	@Override
	public void render(SpriteBatch batch) {
		super.render(batch);
	}

	@Override
	public boolean isDestroyed() {
		return destroyed ||lifeExpired();
	}

	@Override
	protected TextureRegion getTexture() {
		return Assets.instance.assetGame.explosioncenter;
	}

	@Override
	public void setTarget(GameObject target) {
		super.setTarget(target);
		if (target != null) {
			// Moves from the target's corner, copied by super.setTarget, to its centre: the corner
			// plus half the target's size on each axis.
			position.set(target.position.x + target.dimension.x / 2, target.position.y + target.dimension.y / 2);
		}
	}

}
