/*
 * Runs a full race screen headless at 60 frames per second with mocked game services and input.
 * The tests cover the countdown and scoring, crash endings with their scores and services, pause
 * and minimize, touch speed and steering, the desktop camera keys, GUI layout after a resize, the
 * FPS counter and the ad timer. The helpers below step frames and reach the mode, the player car
 * and the camera.
 */
package com.quadavo.extremeracing.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.ArgumentMatchers.isA;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedConstruction;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.quadavo.extremeracing.AdsManager;
import com.quadavo.extremeracing.Awards;
import com.quadavo.extremeracing.CoreGame;
import com.quadavo.extremeracing.GoogleGameServices;
import com.quadavo.extremeracing.Headless;
import com.quadavo.extremeracing.game.Assets;
import com.quadavo.extremeracing.game.GameState;
import com.quadavo.extremeracing.game.Global;
import com.quadavo.extremeracing.game.WorldRenderer;
import com.quadavo.extremeracing.game.mode.GameMode;
import com.quadavo.extremeracing.game.objects.PlayerCar;
import com.quadavo.extremeracing.util.CameraHelper;
import com.quadavo.extremeracing.util.Constants;
import com.quadavo.extremeracing.util.GamePreferences;
import com.quadavo.extremeracing.util.Profile;

class GameScreenTest {

	private Input input;
	private GoogleGameServices services;
	private GameScreen screen;

	/**
	 * Opens the race as the menu's Play does, on a 480x800 window.
	 */
	@BeforeEach
	void startRace() {
		input = Headless.reset();
		services = mock(GoogleGameServices.class);
		CoreGame game = new CoreGame(services);
		screen = new GameScreen(game);
		// A null transition installs the screen at once and hands input to its multiplexer.
		game.setScreen(screen, null);
		screen.resize(480, 800);
	}

	private void play(float seconds) {
		// One frame per sixtieth of a second, rounded: 1.05 s makes 63 frames.
		for (int frame = 0; frame < Math.round(seconds * 60); frame++) {
			screen.render(1 / 60f);
		}
	}

	private GameMode mode() {
		return screen.worldController.levelManager.getGameMode();
	}

	private PlayerCar player() {
		return (PlayerCar) mode().getTarget();
	}

	/**
	 * The player stays in its starting lane, which overlaps the traffic lane at 1.6, so the race
	 * ends in the first car spawned there.
	 */
	private void driveToCrash() {
		// Capped at two minutes of frames, so a race that never crashes fails the assertion
		// instead of looping forever.
		for (int frame = 0; frame < 60 * 120 && !mode().isGameOver(); frame++) {
			screen.render(1 / 60f);
		}
		assertTrue(mode().isGameOver());
		// The mode knows the race is over before the screen does; the screen's state changes only
		// when the mode reports the end.
		assertEquals(GameState.PLAYING, screen.state);
	}

	@Test
	void theCarDrivesUpTheRoadAfterTheCountdownAndEachSpawnScores() {
		verify(services).hideAdBanner();
		verify(input).setInputProcessor(screen.getInputProcessor());
		// At 1.05 s the countdown is still running and the car has not moved; by 2.05 s it is past
		// y = 4.
		play(1.05f);
		assertFalse(mode().isReady());
		assertEquals(0f, player().position.y);
		play(1.0f);
		assertTrue(mode().isReady());
		assertTrue(player().position.y > 4f);
		// The camera's y matches the player's after the frame update.
		assertEquals(player().position.y, Global.worldCamera.position.y);
		assertEquals(1, (int) mode().getScore());
	}

	@Test
	void aCrashEndsTheRaceTwoSecondsLaterWithANewBestScoreSubmittedThenATapGoesToTheMenu() {
		// Starting at 30 puts the final score above the empty best, so the race counts as a
		// success with an achievement to unlock.
		mode().setScore(30);
		driveToCrash();
		// The end comes between 1.9 s and 2.1 s after the crash.
		play(1.9f);
		assertEquals(GameState.PLAYING, screen.state);
		play(0.2f);
		assertEquals(GameState.SUCCESS, screen.state);
		int score = (int) mode().getScore();
		// The new best is stored under the mode's "cars" key.
		assertEquals(score, Profile.instance.getScore("cars"));
		verify(services).submitScoreGPGS(score, Awards.MAIN_LEADERBOARD);
		verify(services).unlockAchievementGPGS(Awards.getLeaderBoardID(score));
		verify(services).showInterstital();

		play(1);
		// Still only one submission after another second, because the world no longer updates once
		// the race has ended.
		verify(services).submitScoreGPGS(anyInt(), eq(Awards.MAIN_LEADERBOARD));
		// The end panel fills the stage, so a tap in a corner hits it and leaves for the menu.
		Headless.tap(screen.stage, 1, 1);
		// The menu brings the banner back and makes its stage the input processor.
		verify(services).showAdBanner();
		verify(input).setInputProcessor(isA(Stage.class));
	}

	@Test
	void aRaceBelowTheBestScoreFailsAndKeepsTheBest() {
		// A best of 1000 cannot be beaten in this short race, so the race fails.
		Profile.instance.updateScore("cars", 1000);
		driveToCrash();
		play(2.1f);
		assertEquals(GameState.FAILURE, screen.state);
		// Even if the level went on updating, the mode reports the end only once.
		for (int frame = 0; frame < 60; frame++) {
			screen.worldController.levelManager.update(1 / 60f);
		}
		// The failed race leaves the stored best unchanged.
		assertEquals(1000f, Profile.instance.getScore("cars"));
		verify(services).submitScoreGPGS((int) mode().getScore(), Awards.MAIN_LEADERBOARD);
		// A score with no achievement must never be passed on as a null ID.
		verify(services, never()).unlockAchievementGPGS(null);
	}

	@Test
	void pauseStopsTheWorldUntilPlayAndLosingFocusPausesOnReturn() {
		play(1.5f);
		// ESC goes through the world controller's pause request to the screen's toggle.
		screen.getInputProcessor().keyUp(Keys.ESCAPE);
		assertEquals(GameState.PAUSED, screen.state);
		float y = player().position.y;
		play(1);
		assertEquals(y, player().position.y);
		// toggle fires the button's change event, so onClick runs the same as a real click.
		Headless.imageButton(screen.stage, Assets.instance.ui.playbutton).toggle();
		assertEquals(GameState.PLAYING, screen.state);
		play(0.1f);
		assertTrue(player().position.y > y);

		// Minimizing freezes the world just as pausing does.
		screen.pause();
		assertEquals(GameState.MINIMIZE, screen.state);
		y = player().position.y;
		play(1);
		assertEquals(y, player().position.y);
		screen.resume();
		assertEquals(GameState.PAUSED, screen.state);
		// The play button resumes the race and the pause button then pauses it again, so both
		// paths end in PAUSED.
		Headless.imageButton(screen.stage, Assets.instance.ui.playbutton).toggle();
		Headless.imageButton(screen.stage, Assets.instance.ui.pausebutton).toggle();
		assertEquals(GameState.PAUSED, screen.state);
	}

	@Test
	void holdingATouchGoesFastAndTheArrowsSteer() {
		play(1.2f);
		InputProcessor processor = screen.getInputProcessor();
		float y = player().position.y;
		play(0.1f);
		float slow = player().position.y - y;
		// A held touch switches to FAST, covering more than 1.4 times the distance the slow car
		// covered in the same time.
		processor.touchDown(240, 400, 0, Buttons.LEFT);
		y = player().position.y;
		play(0.1f);
		assertEquals(PlayerCar.CarMode.FAST, player().carMode);
		assertTrue(player().position.y - y > 1.4f * slow);
		processor.touchUp(240, 400, 0, Buttons.LEFT);
		// Releasing the touch brings the car back to SLOW within a few frames.
		play(0.05f);
		assertEquals(PlayerCar.CarMode.SLOW, player().carMode);

		// Steering reads the mocked key state through Gdx.input each frame.
		when(input.isKeyPressed(Keys.LEFT)).thenReturn(true);
		play(0.1f);
		assertTrue(player().position.x < 1.5f);
		when(input.isKeyPressed(Keys.LEFT)).thenReturn(false);
		when(input.isKeyPressed(Keys.RIGHT)).thenReturn(true);
		play(0.1f);
	}

	@Test
	void desktopCameraKeysFollowMoveZoomAndReset() {
		InputProcessor processor = screen.getInputProcessor();
		// ENTER detaches the camera from the player so the keys move it freely.
		processor.keyUp(Keys.ENTER);
		CameraHelper camera = screen.worldController.cameraHelper;
		assertFalse(camera.hasTarget());
		float y = camera.getPosition().y;
		when(input.isKeyPressed(Keys.UP)).thenReturn(true);
		play(0.5f);
		// UP moves the camera 5 units per second: 0.5 s gives 2.5.
		assertEquals(y + 2.5f, camera.getPosition().y, 0.01f);
		when(input.isKeyPressed(Keys.UP)).thenReturn(false);
		when(input.isKeyPressed(Keys.COMMA)).thenReturn(true);
		play(0.5f);
		// COMMA zooms out 1 per second, so 0.5 s gives 1.5; SLASH, even with COMMA held, sets the
		// zoom back to 1.
		assertEquals(1.5f, Global.worldCamera.zoom, 0.05f);
		when(input.isKeyPressed(Keys.SLASH)).thenReturn(true);
		play(0.05f);
		assertEquals(1f, Global.worldCamera.zoom);

		// A second ENTER attaches the camera to the player again.
		processor.keyUp(Keys.ENTER);
		assertTrue(camera.hasTarget(player()));
		processor.keyUp(Keys.R);
		// The helper is read again after R, so the check holds whether or not R replaces it.
		CameraHelper reset = screen.worldController.cameraHelper;
		assertTrue(reset.hasTarget(player()));
		play(1);
		assertEquals(player().position.y, reset.getPosition().y);
	}

	/**
	 * The game starts in a 480x800 window, which fixes the GUI height at 800, and the window is
	 * then resized to 960x1000.
	 */
	@Test
	void afterAResizeTheBackgroundAndTheBestScoreStayInsideTheGuiViewport() {
		Graphics graphics = Gdx.graphics;
		// The real Graphics is put back in finally, so the mocked 960x1000 size cannot leak into
		// later tests.
		Gdx.graphics = mock(Graphics.class);
		when(Gdx.graphics.getWidth()).thenReturn(960);
		when(Gdx.graphics.getHeight()).thenReturn(1000);
		Constants.VIEWPORT_GUI_HEIGHT = 800;
		// Intercepts the renderer's SpriteBatch, so the test can check what is drawn.
		try (MockedConstruction<SpriteBatch> batches = mockConstruction(SpriteBatch.class)) {
			WorldRenderer renderer = new WorldRenderer(screen.worldController);
			renderer.resize(960, 1000);
			renderer.render(GameState.PLAYING);
			SpriteBatch batch = batches.constructed().get(0);
			Texture background = Assets.instance.assetBackgroundTexture.gamebackground;
			// The GUI height stays 800, so the width is 800 × 960 / 1000 = 768; the background
			// fills that area, drawn flipped in y.
			verify(batch).draw(background, 0, 0, 768, 800, 0, 0, background.getWidth(), background.getHeight(), false, true);
			ArgumentCaptor<float[]> bestScoreGlyphs = ArgumentCaptor.forClass(float[].class);
			verify(batch, atLeastOnce()).draw(any(Texture.class), bestScoreGlyphs.capture(), anyInt(), anyInt());
			// The first vertex of the best score's glyphs sits about 180 units left of the right
			// edge at 768, within 5.
			assertEquals(768 - 180, bestScoreGlyphs.getValue()[0], 5);
		} finally {
			Gdx.graphics = graphics;
		}
	}

	@Test
	void theFpsCounterIsDrawnOnlyWhenItsPreferenceIsOn() {
		// Headless gives each texture its own handle, so binding this handle means the FPS font
		// was drawn.
		int fpsFont = Assets.instance.fonts.defaultSmall.getRegion().getTexture().getTextureObjectHandle();
		for (boolean on : new boolean[] {false, true}) {
			GamePreferences.instance.showFpsCounter = on;
			GL20 gl = Gdx.gl;
			// Each pass gets a fresh recording mock, so only binds from that one frame are
			// checked.
			Gdx.gl = mock(GL20.class);
			screen.render(1 / 60f);
			verify(Gdx.gl, on ? atLeastOnce() : never()).glBindTexture(GL20.GL_TEXTURE_2D, fpsFont);
			Gdx.gl = gl;
		}
	}

	@Test
	void theAdTimerRunsWithTheRace() {
		assertTrue(AdsManager.instance.loadAd());
		// The show starts the 45-second wait, so a load right after it is refused.
		assertTrue(AdsManager.instance.showAd());
		assertFalse(AdsManager.instance.loadAd());
		screen.getInputProcessor().keyUp(Keys.ESCAPE);
		// One 45-second frame while paused still advances the ad timer, and a load is then
		// allowed.
		screen.render(45);
		assertTrue(AdsManager.instance.loadAd());
	}
}
