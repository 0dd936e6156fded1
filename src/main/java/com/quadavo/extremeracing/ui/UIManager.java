/*
 * Owns the score display and the crash indicator and relays each frame call to them. update
 * advances both, render draws the crash effects, and renderUI draws the score. Because the two
 * draw calls are separate, the caller chooses which batch setup each gets.
 */
package com.quadavo.extremeracing.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Disposable;

public class UIManager implements Disposable{

	public ScoreDisplay scoreDisplay;
	public CrashIndicator crashIndicator;
	
	public UIManager() {
		scoreDisplay = new ScoreDisplay(); 
		crashIndicator = new CrashIndicator();
	}
	
	public void update(float deltaTime) {
		crashIndicator.update(deltaTime);
		scoreDisplay.update(deltaTime);
	}
	
	public void render(SpriteBatch batch) {
		crashIndicator.render(batch);
	}
	
	public void renderUI(SpriteBatch batch) {
		scoreDisplay.render(batch);
	}
	
	public  void start() {
		// Only the crash indicator has a start hook; the score display needs none.
		crashIndicator.start();
	}
	
	@Override
	public void dispose() {
		crashIndicator.dispose();
		scoreDisplay.dispose();
	}

}
