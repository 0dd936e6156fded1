package com.quadavo.extremeracing.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.quadavo.extremeracing.CoreGame;
import com.quadavo.extremeracing.game.Assets;

/**
 * Shown while the files queued by Assets.init load. Calls onLoadComplete once, when they have all
 * loaded.
 */
public abstract class LoadingScreen extends AbstractGameScreen {

	private boolean loaded;

	public LoadingScreen(CoreGame game) {
		super(game);
	}

	public abstract void onLoadComplete();

	@Override
	public void render(float deltaTime) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		if (!loaded && Assets.instance.assetManager.update()) {
			loaded = true;
			onLoadComplete();
		}
	}
}
