/*
 * Runs the endless car game: the player's car drives along a scrolling road among pooled traffic,
 * each spawn adds a point, and touching any active car ends the game. Holding a touch switches the
 * car to fast mode and raises the rate at which simulation time passes, and that rate also grows
 * slowly on its own. After a crash the mode waits two seconds, then tells its listener success if
 * the score beats the stored best and failure otherwise.
 */
package com.quadavo.extremeracing.game.mode;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.quadavo.extremeracing.UpgradeManager;
import com.quadavo.extremeracing.game.Assets;
import com.quadavo.extremeracing.game.GameState;
import com.quadavo.extremeracing.game.objects.Car;
import com.quadavo.extremeracing.game.objects.CarPool;
import com.quadavo.extremeracing.game.objects.GameObject;
import com.quadavo.extremeracing.game.objects.PlayerCar;
import com.quadavo.extremeracing.game.objects.Road;
import com.quadavo.extremeracing.util.AudioManager;

public class Arcade extends GameMode
{
	Road road;
	PlayerCar playerCar;
	CarPool carPool;

	float spawnPoint;
	float spawnLength;

	private float soundTimer;

	private float gameOverTimer;
	private float velocityIncrease;

	@Override
	public void init()
	{
		super.init();
		modeName = "cars";
		road = new Road();
		playerCar = new PlayerCar();
		carPool = new CarPool();

		spawnPoint = 2f;
		spawnLength = 5f;
		soundTimer = 9.5f;

		isDown = false;
		velocityIncrease = 0f;
		gameOverTimer = 2f;

	}
	
	protected PlayerCar generateNewPlayerCar()
	{
		return new PlayerCar();
	}

	
	
	@Override
	public void update(float deltaTime)
	{
		if (!isGameOver())
		{
			// Everything this frame runs on scaled time, which is the car's multiplier for the
			// current press state plus the accumulated increase. For example, a multiplier of 1.5
			// with 0.2 built up runs at 1.7 times frame time.
			deltaTime = deltaTime * (playerCar.getVelocityMultiplier(isDown) + velocityIncrease);

			road.updateScrollPosition(cameraHelper.getPosition());
			playerCar.update(deltaTime);
			road.update(deltaTime);
			carPool.update(deltaTime);

			// check collission
			testCollission();
			carPool.forgetCars(playerCar);

			// spawn
			spawnPoint += playerCar.velocity.y * deltaTime;
			if (spawnPoint >= spawnLength)
			{
				spawnPoint = 0f;
				carPool.spawn(playerCar);
				score++;
			}

			// sound
			soundTimer += deltaTime;
			if (soundTimer >= UpgradeManager.instance.soundTimer)
			{
				soundTimer = 0;
				playSound();
			}

			// check for speed
			if (isDown)
			{
				playerCar.setCarMode(PlayerCar.CarMode.FAST);
			} else
			{
				playerCar.setCarMode(PlayerCar.CarMode.SLOW);
			}

			// increase velocityIncrease with each frame.
			velocityIncrease += deltaTime * 0.01;

			cleanUp();

		} else
		{
			// The 2 s wait before reporting success or failure counts raw frame time, because
			// scaling only happens while playing. The report goes out once, on the frame the timer
			// runs out.
			gameOverTimer -= deltaTime;
			if (gameOverTimer <= 0 && gameOverTimer + deltaTime > 0)
			{
				if (getScore() > getBestScore())
				{
					gameListner.onSuccess();
				} else
				{
					gameListner.onFailure();
				}
			}
		}
	}

	private void playSound()
	{
		AudioManager.instance.play(UpgradeManager.instance.sound);
	}

	@Override
	public void render(SpriteBatch batch)
	{
		road.render(batch);
		if (!isGameOver())
		{
			playerCar.render(batch);
			carPool.render(batch);
		}
	}

	protected void testCollission()
	{
		// Stops at the first hit, so endGame and the crash callback run once even if several cars
		// overlap. gameOver then keeps update out of the playing branch.
		Array<Car> cars = carPool.getActiveCars();
		for (Car car : cars)
		{
			if (car.checkCollision(playerCar))
			{
				endGame();
				gameListner.onCrash(playerCar, car);
				break;
			}
		}
	}

	protected void endGame()
	{
		AudioManager.instance.play(Assets.instance.sounds.crash);
		looseGame();
	}

	@Override
	public String getFormattedScore()
	{
		return "Score: " + (int) score;
	}

	@Override
	public String getBestFormattedScore()
	{
		return "Best Score: " + (int) getBestScore();
	}

	@Override
	public void updateScore(GameState state)
	{
		// Only a score above the stored best is passed on to be saved, so the profile keeps the
		// highest score.
		if (getScore() > getBestScore())
		{
			super.updateScore(state);
		}
	}

	@Override
	protected void onloaded()
	{
		isLoaded = true;

	}

	@Override
	public void ready()
	{
		super.ready();
	}

	@Override
	protected void setup()
	{
		UpgradeManager.instance.initiatePackages();

	}

	@Override
	protected void looseGame()
	{
		super.looseGame();
	}

	@Override
	protected void finishGame()
	{
		if (null != gameListner)
		{
			gameListner.onSuccess();
		}
	}

	public GameObject getPlayer()
	{
		return playerCar;
	}

	@Override
	public void load()
	{
		super.load();
	}

	@Override
	public GameObject getTarget()
	{
		return playerCar;
	}

	@Override
	public void cleanUp()
	{
		carPool.cleanUp();
	}

	@Override
	public void dispose()
	{
		carPool.dispose();
	}

	@Override
	public void touchUp(Vector2 position)
	{
		isDown = false;
	}

	/**
	 * The press state is read only in update, which sets fast or slow mode from it.
	 */
	@Override
	public void touchDown(Vector2 point)
	{
		isDown = true;
	}

}
