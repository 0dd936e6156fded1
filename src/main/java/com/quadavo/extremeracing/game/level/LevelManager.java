/*
 * Holds the active game mode and a UI manager and forwards the per-frame update, render, UI render
 * and touch calls to them. start must run before any of the others, because it creates and loads
 * the mode and sets the best score on the display. Until the mode is ready, update counts down a
 * short delay instead of advancing the mode.
 */
package com.quadavo.extremeracing.game.level;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Disposable;
import com.quadavo.extremeracing.game.Assets;
import com.quadavo.extremeracing.game.mode.Arcade;
import com.quadavo.extremeracing.game.mode.GameMode;
import com.quadavo.extremeracing.game.objects.GameObject;
import com.quadavo.extremeracing.ui.UIManager;
import com.quadavo.extremeracing.util.AudioManager;

public class LevelManager implements Disposable
{

	protected GameMode mode;
	UIManager uIManager;
	float readyTimer;

	public LevelManager()
	{
		init();
	}

	private void init()
	{
		uIManager = new UIManager();

		readyTimer = 1.10f;
	}

	public void start()
	{
		mode = new Arcade()
		{
			@Override
			protected void onloaded()
			{
				super.onloaded();
			}
		};
		mode.load();
		uIManager.scoreDisplay.setBestScore((int) mode.getBestScore());
		uIManager.start();
	}

	public void update(float deltaTime)
	{
		uIManager.update(deltaTime);

		if (mode.isLoaded() && mode.isReady())
		{
			mode.update(deltaTime);
		} else
		{
			readyTimer -= deltaTime;

			// Once the timer reaches zero the mode is readied and this branch stops running, so
			// the horn plays once. At 60 FPS, 1.10 s takes about 66 frames.
			if (readyTimer <= 0)
			{
				mode.ready();
				playSound();
			}
		}

		uIManager.scoreDisplay.setScore((int) mode.getScore());
	}

	public void render(SpriteBatch batch)
	{
		mode.render(batch);
		uIManager.render(batch);
	}

	public GameObject getTarget()
	{
		return mode.getTarget();
	}

	public GameMode getGameMode()
	{
		return mode;
	}

	@Override
	public void dispose()
	{
		uIManager.dispose();
		mode.dispose();
	}

	public void renderUI(SpriteBatch batch)
	{
		uIManager.renderUI(batch);
	}

	public void displaySmash(GameObject gameObject)
	{
		
	}

	public void touchDown(Vector2 position)
	{
		mode.touchDown(position);
	}

	public void touchUp(Vector2 position)
	{
		mode.touchUp(position);
	}

	public void touchDragged(Vector2 position)
	{
		// A drag is forwarded as a press, so the mode treats a finger moving across the screen as
		// still held down.
		mode.touchDown(position);
	}

	private void playSound()
	{
		AudioManager.instance.play(Assets.instance.sounds.horn);
	}

	public void crash(GameObject gameObject) {
		uIManager.crashIndicator.addIndicator(gameObject);
	}
}
