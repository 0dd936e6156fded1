/*
 * Runs one screen at a time and switches screens, either at once or by blending the old and new
 * screens over a transition's duration. setScreen either swaps the screens on the spot or stores
 * the incoming screen and resets the transition clock. render then advances that clock each frame
 * until the swap completes. Both screens stay live during a transition: each is drawn into its own
 * framebuffer, and the transition mixes the two. Input is detached while a transition runs and
 * goes to the new screen's processor once it ends.
 */
package com.quadavo.extremeracing.game;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.quadavo.extremeracing.screens.AbstractGameScreen;
import com.quadavo.extremeracing.screens.transitions.ScreenTransition;

/**
 * Runs one screen at a time and switches screens, at once or through a ScreenTransition.
 */
public abstract class DirectedGame implements ApplicationListener
{
	/**
	 * The screen that gets render, pause and resume calls; it must be set by an immediate
	 * setScreen before the first render, resize, pause or resume.
	 */
	private AbstractGameScreen currScreen;
	/**
	 * Non-null only while a transition is running; render uses this as its transition flag.
	 */
	private AbstractGameScreen nextScreen;
	private ScreenTransition screenTransition;
	/**
	 * The framebuffers and the batch are created together on the first transitioned switch, at the
	 * window size of that moment.
	 */
	private FrameBuffer currFbo;
	private FrameBuffer nextFbo;
	private SpriteBatch batch;
	/**
	 * Seconds elapsed in the current transition, clamped to its duration.
	 */
	private float t;

	/**
	 * With a null transition the old screen is hidden and the new one shown at once. Otherwise both
	 * are drawn into framebuffers and blended until the transition's duration has passed; input
	 * is off meanwhile.
	 */
	public void setScreen(AbstractGameScreen screen, ScreenTransition screenTransition)
	{
		int width = Gdx.graphics.getWidth();
		int height = Gdx.graphics.getHeight();
		// The new screen is shown and sized before the old one is hidden, so both exist during a
		// transition.
		screen.show();
		screen.resize(width, height);
		// The first screen is always installed immediately, because there is nothing to blend from
		// yet.
		if (screenTransition == null || currScreen == null)
		{
			if (currScreen != null)
			{
				currScreen.hide();
			}
			currScreen = screen;
			Gdx.input.setInputProcessor(screen.getInputProcessor());
			return;
		}
		if (batch == null)
		{
			batch = new SpriteBatch();
			currFbo = new FrameBuffer(Pixmap.Format.RGB888, width, height, false);
			nextFbo = new FrameBuffer(Pixmap.Format.RGB888, width, height, false);
		}
		nextScreen = screen;
		this.screenTransition = screenTransition;
		t = 0;
		// No processor takes input while both screens are on display.
		Gdx.input.setInputProcessor(null);
	}

	@Override
	public void render()
	{
		float deltaTime = Gdx.graphics.getDeltaTime();
		if (nextScreen == null)
		{
			currScreen.render(deltaTime);
			return;
		}
		float duration = screenTransition.getDuration();
		// The clamp keeps the progress passed to the transition at or below 1, even after a long
		// frame.
		t = Math.min(t + deltaTime, duration);
		// On the final step the old screen is hidden (which disposes it) and the new one takes
		// over; this frame draws nothing.
		if (t >= duration)
		{
			currScreen.hide();
			currScreen = nextScreen;
			nextScreen = null;
			Gdx.input.setInputProcessor(currScreen.getInputProcessor());
			return;
		}
		currFbo.begin();
		currScreen.render(deltaTime);
		currFbo.end();
		nextFbo.begin();
		nextScreen.render(deltaTime);
		nextFbo.end();
		// The last argument is progress from 0 to 1: with a 0.5 s duration and t = 0.25, it is
		// 0.5.
		screenTransition.render(batch, currFbo.getColorBufferTexture(), nextFbo.getColorBufferTexture(), t / duration);
	}

	@Override
	public void resize(int width, int height)
	{
		currScreen.resize(width, height);
		if (nextScreen != null)
		{
			nextScreen.resize(width, height);
		}
	}

	@Override
	public void pause()
	{
		currScreen.pause();
	}

	@Override
	public void resume()
	{
		currScreen.resume();
	}
}
