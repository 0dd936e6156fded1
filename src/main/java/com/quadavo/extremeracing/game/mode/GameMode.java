/*
 * Base for game modes: it holds the score, the loaded, ready and game-over flags, the press state,
 * a camera helper and an event listener, and subclasses drive all of these. The constructor calls
 * init, so a subclass's override of init runs before that subclass's own constructor body. load
 * runs setup and then onloaded, where the subclass marks itself loaded; ready is a separate later
 * call. Best scores are read from and written to the profile under the mode's name.
 */
package com.quadavo.extremeracing.game.mode;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Disposable;
import com.quadavo.extremeracing.game.GameListner;
import com.quadavo.extremeracing.game.GameState;
import com.quadavo.extremeracing.game.objects.GameObject;
import com.quadavo.extremeracing.util.CameraHelper;
import com.quadavo.extremeracing.util.MathEx;
import com.quadavo.extremeracing.util.Profile;

public abstract class GameMode implements Disposable
{
	protected CameraHelper cameraHelper;
	protected String modeName;
	public boolean isDown;

	
	protected float score;
	
	protected boolean started;
	protected boolean isReady;
	protected boolean isLoaded;
	GameListner gameListner;
	
	public boolean gameOver;


	public GameMode()
	{
		init();
	}

	public void init()
	{
		score=0;
		isLoaded = false;
		gameOver =false;
	}
	
	public void setEventListner(GameListner gameListner)
	{
		this.gameListner = gameListner;
	}
	
	public abstract void update(float deltaTime);

	public abstract void render(SpriteBatch batch);

	public abstract void touchDown(Vector2 point);

	public abstract void touchUp(Vector2 position);
	
	public void ready()
	{
		isReady = true;
	}
	
	public boolean isReady()
	{
		return isReady;
	}
	
	public boolean isStarted()
	{
		return started;
	}

	public float getScore()
	{
		return MathEx.round(score,2);
	}
	
	public void setScore(float score)
	{
		this.score = score;
	}

	public String getFormattedScore()
	{
		return ""+score;
	}

	public String getBestFormattedScore()
	{
		return ""+score;
	}
	
	public void updateScore(GameState gameState)
	{
		Profile.instance.updateScore(getName(), getScore());
	}

	/**
	 * Scores are keyed by getName, so modeName must be set in init before any score is read or
	 * written.
	 */
	public float getBestScore()
	{
		return Profile.instance.getScore(getName());
	}
	
	public String getName()
	{
		return modeName;
	}

	public void load()
	{
		setup();
		onloaded();
	}
	

	public boolean isLoaded()
	{
		return isLoaded;
	}
	
	protected abstract void setup();
	
	protected abstract void onloaded();
	
	

	protected void looseGame()
	{
		// Sets the flag that subclasses check to stop play, and vibrates the device for 1000 ms.
		gameOver = true;
		
		Gdx.input.vibrate(1000);
	}

	protected abstract void finishGame();

	public abstract GameObject getTarget() ;
	
	
	public void setCameraHelper(CameraHelper cameraHelper)
	{
		this.cameraHelper = cameraHelper;
	}

	public abstract void cleanUp();

	@Override
	public abstract void dispose();

	public boolean isGameOver()
	{
		return gameOver;
	}
	
}
