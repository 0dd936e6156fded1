/*
 * Draws each frame with one SpriteBatch in up to three passes: a full-screen background chosen
 * from the controller's game state, then the level through the world camera, then the level's UI
 * through the GUI camera. Both cameras are created here and kept in static fields of Global, where
 * other code shares them, and resize reshapes them when the window changes. The background is
 * drawn in every state, but the world and UI passes run only while playing or paused.
 */
package com.quadavo.extremeracing.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Disposable;
import com.quadavo.extremeracing.util.Constants;

public class WorldRenderer implements Disposable
{
	private SpriteBatch batch;
	private WorldController worldController;

	public WorldRenderer(WorldController worldController)
	{
		this.worldController = worldController;
		init();
	}

	private void init()
	{
		batch = new SpriteBatch();
		initCamera();
	}

	private void initCamera()
	{
		// Set up game world camera
		Global.worldCamera = new OrthographicCamera(Constants.VIEWPORT_WIDTH, Constants.VIEWPORT_HEIGHT);
		Global.worldCamera.position.set(0, 0, 0);
		Global.worldCamera.update();

		// Set up GUI camera
		Global.GUIcamera = new OrthographicCamera(Constants.VIEWPORT_GUI_WIDTH, Constants.VIEWPORT_GUI_HEIGHT);
		Global.GUIcamera.position.set(0, 0, 0);
		// setToOrtho also sizes the viewport to the current screen and recentres the camera on it,
		// replacing the size and position set above until resize runs.
		Global.GUIcamera.setToOrtho(true); // flip y-axis
		Global.GUIcamera.update();
	}

	public void render(GameState gameState)
	{
		renderBackGround(batch);
		if (gameState == GameState.PLAYING || gameState == GameState.PAUSED)
		{
			renderWorld(batch);
			renderGui(batch);
		}
	}

	private void renderBackGround(SpriteBatch batch)
	{
		Texture texture = Assets.instance.assetBackgroundTexture.mainbackground;

		GameState gameState = worldController.getGameState();
		// Success and failure get their own images, and every other state, including playing and
		// paused, uses the game background.
		switch (gameState)
		{
		case SUCCESS:
			texture = Assets.instance.assetBackgroundTexture.successbackground;
			break;
		case FAILURE:
			texture = Assets.instance.assetBackgroundTexture.failurebackground;
			break;
		default:
			texture = Assets.instance.assetBackgroundTexture.gamebackground;
			break;
		}

		batch.setProjectionMatrix(Global.GUIcamera.combined);
		batch.begin();
		// The GUI camera is y-down, so the texture is flipped to stand upright. It fills the GUI
		// viewport, which is in GUI units, not pixels.
		batch.draw(texture, 0, 0, Global.GUIcamera.viewportWidth, Global.GUIcamera.viewportHeight, 0, 0, texture.getWidth(), texture.getHeight(), false, true);
		batch.end();
	}

	private void renderWorld(SpriteBatch batch)
	{
		// The helper is applied before the projection is read, so the world pass draws with this
		// frame's camera.
		worldController.cameraHelper.applyTo(Global.worldCamera);
		batch.setProjectionMatrix(Global.worldCamera.combined);
		batch.begin();
		worldController.levelManager.render(batch);

		batch.end();
	}

	protected void renderGui(SpriteBatch batch)
	{

		batch.setProjectionMatrix(Global.GUIcamera.combined);
		batch.begin();

		worldController.levelManager.renderUI(batch);

		batch.end();
	}

	/**
	 * Expects a batch already begun with the GUI camera. The font is shared, so its colour is set
	 * back to white after drawing. For example, 40 FPS falls in the 30 to 44 band and prints in
	 * yellow.
	 */
	public void renderGuiFpsCounter(SpriteBatch batch)
	{
		float x = Global.GUIcamera.viewportWidth - 110;
		float y = Global.GUIcamera.viewportHeight - 35;
		int fps = Gdx.graphics.getFramesPerSecond();
		BitmapFont fpsFont = Assets.instance.fonts.defaultSmall;
		if (fps >= 45)
		{
			// 45 or more FPS show up in green
			fpsFont.setColor(0, 1, 0, 1);
		} else if (fps >= 30)
		{
			// 30 or more FPS show up in yellow
			fpsFont.setColor(1, 1, 0, 1);
		} else
		{
			// less than 30 FPS show up in red
			fpsFont.setColor(1, 0, 0, 1);
		}
		fpsFont.draw(batch, "FPS: " + fps, x, y);
		fpsFont.setColor(1, 1, 1, 1); // white
	}

	public void resize(int width, int height)
	{
		// Only the width changes here: the height stays at VIEWPORT_HEIGHT, and the width becomes
		// that height divided by the window height, times the window width, so the view follows
		// the window's shape.
		Global.worldCamera.viewportWidth = (Constants.VIEWPORT_HEIGHT / height) * width;
		Global.worldCamera.update();
		Global.GUIcamera.viewportHeight = Constants.VIEWPORT_GUI_HEIGHT;
		Global.GUIcamera.viewportWidth = (Constants.VIEWPORT_GUI_HEIGHT / height) * width;
		// Centring the camera on its viewport puts GUI coordinate (0,0) at a corner, which is
		// where the background pass starts drawing.
		Global.GUIcamera.position.set(Global.GUIcamera.viewportWidth / 2, Global.GUIcamera.viewportHeight / 2, 0);
		Global.GUIcamera.update();
	}

	@Override
	public void dispose()
	{
		batch.dispose();
	}
}
