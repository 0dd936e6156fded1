/*
 * Draws the current and best score as text on the GUI layer. Nothing here changes the values: the
 * owner pushes them in through setScore and setBestScore, and the next render shows them. The
 * game-object lifecycle hooks are empty, so this display never expires or moves on its own.
 */
package com.quadavo.extremeracing.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.quadavo.extremeracing.game.Assets;
import com.quadavo.extremeracing.game.Global;
import com.quadavo.extremeracing.game.objects.GameObject;

public class ScoreDisplay extends GameObject {

	
	private int score;
	private int bestScore;
	
	public ScoreDisplay() {
		dimension = new Vector2(60, 60);
		this.scale = new Vector2(1,-1);
		score = 0;
		bestScore = 0;
	}
	
	@Override
	protected void updateLifeSpan() {

	}

	@Override
	public void spawn() {

	}

	@Override
	protected TextureRegion getTexture() {
		return null;
	}

	@Override
	public void destroy() {

	}

	@Override
	public void update(float deltaTime) {
	}

	@Override
	public void render(SpriteBatch batch) {
		// The order does not matter; the two strings sit at opposite horizontal anchors.
		renderScore(batch);
		renderBestScore(batch);
	}

	private void renderScore(SpriteBatch batch) {
		// Base point of the score; adding the 10 offsets below draws the text at (10, 0) in GUI
		// units.
		float x = 0;
		float y = -10;
		
		Assets.instance.fonts.defaultBig.draw(batch, "Score: " + score, x+10, y+10);
	}
	
	

	public void renderBestScore(SpriteBatch batch) {
		// Anchored 180 GUI units from the right edge of the GUI viewport, with no extra offset. On an
		// 800-wide viewport the text starts at x = 620.
		float x = Global.GUIcamera.viewportWidth - 180;
		float y = -10;
		
		Assets.instance.fonts.defaultBig.draw(batch, "Best: " + bestScore,  x,   y+10);
	}
	
	@Override
	protected void cleanUp() {

	}

	/**
	 * Only stored; it shows on screen at the next render call.
	 */
	public void setScore(int score) {
		this.score = score;
	}
	
	public void setBestScore(int bestScore) {
		this.bestScore = bestScore;
	}
}
