/*
 * Runs one race, with its world, HUD, pause panel and end panel, all driven by a single GameState.
 * The world controller reads that state and can toggle pause. The game mode's listener ends the
 * race, and render both updates the world and picks the visible panels from the state on each
 * frame. The pause button, the play button, the ESC key and the application's pause and resume all
 * go through that state. Once the race ends, the state stops the world and a tap on the end panel
 * leaves the screen.
 */
package com.quadavo.extremeracing.screens;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.quadavo.extremeracing.AdsManager;
import com.quadavo.extremeracing.Awards;
import com.quadavo.extremeracing.CoreGame;
import com.quadavo.extremeracing.game.Assets;
import com.quadavo.extremeracing.game.GameListner;
import com.quadavo.extremeracing.game.GameState;
import com.quadavo.extremeracing.game.WorldController;
import com.quadavo.extremeracing.game.WorldRenderer;
import com.quadavo.extremeracing.game.mode.GameMode;
import com.quadavo.extremeracing.game.objects.GameObject;
import com.quadavo.extremeracing.util.AudioManager;
import com.quadavo.extremeracing.util.GamePreferences;

/**
 * One race: the level's world and HUD, with the pause button, the pause panel and, once the race
 * has ended, the score lines over the success or failure background. A tap then goes back to the
 * menu.
 */
public class GameScreen extends AbstractGameScreen {

	/**
	 * Shared with the world controller through getGameState, so the controller always sees the
	 * screen's current state.
	 */
	GameState state;
	WorldController worldController;
	WorldRenderer renderer;
	Stage stage;
	private InputMultiplexer input;
	private Button pauseButton;
	private Stack pausePanel;
	private Table endPanel;
	private Label scoreLabel;
	private Label bestScoreLabel;

	public GameScreen(CoreGame game) {
		super(game);
	}

	@Override
	public void show() {
		state = GameState.PLAYING;
		// The controller's pause request goes to the same toggle as the HUD buttons.
		worldController = new WorldController() {
			@Override
			protected GameState getGameState() {
				return state;
			}

			@Override
			protected void onPause() {
				togglePause();
			}
		};
		worldController.start();
		renderer = new WorldRenderer(worldController) {
			@Override
			protected void renderGui(SpriteBatch batch) {
				super.renderGui(batch);
				if (GamePreferences.instance.showFpsCounter) {
					batch.begin();
					renderGuiFpsCounter(batch);
					batch.end();
				}
			}
		};
		// Success and failure each end the race with their own sound, and a crash passes the hit
		// object to the level manager.
		worldController.levelManager.getGameMode().setEventListner(new GameListner() {
			@Override
			public void onSuccess() {
				endRace(GameState.SUCCESS, Assets.instance.sounds.success);
			}

			@Override
			public void onFailure() {
				endRace(GameState.FAILURE, Assets.instance.sounds.failure);
			}

			@Override
			public void onCrash(GameObject player, GameObject sender) {
				worldController.levelManager.crash(sender);
			}

			@Override
			public void onScoreAquire(GameObject gameObject) {
			}
		});
		buildStage();
		// The stage comes first, so touches on HUD buttons are taken by the stage before the world
		// controller sees them.
		input = new InputMultiplexer(stage, worldController);
		game.hideAdBanner();
	}

	private void buildStage() {
		stage = new Stage(new ScreenViewport());
		Assets.AssetUI ui = Assets.instance.ui;
		Table hud = new Table();
		hud.setFillParent(true);
		hud.top();
		// The pause button has no checked image, so only its up image is shown.
		pauseButton = onClick(imageButton(ui.pausebutton, null), this::togglePause);
		hud.add(pauseButton).pad(10);

		Table pauseButtons = new Table();
		// The play button spans two columns because the audio toggles add two cells to the next
		// row.
		pauseButtons.add(onClick(imageButton(ui.playbutton, null), this::togglePause)).colspan(2).pad(20).row();
		addAudioToggles(pauseButtons);
		// The Stack lays the buttons over the pause background.
		pausePanel = new Stack(ui.pausebackground, pauseButtons);
		pausePanel.setFillParent(true);

		endPanel = new Table();
		endPanel.setFillParent(true);
		// A Table on its own passes touches only to its children; enabling touch lets a tap
		// anywhere on the end panel count as a click.
		endPanel.setTouchable(Touchable.enabled);
		scoreLabel = new Label("", ui.skin);
		bestScoreLabel = new Label("", ui.skin);
		endPanel.add(scoreLabel).pad(10).row();
		endPanel.add(bestScoreLabel).pad(10);
		endPanel.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.loadLevelSelectScreen();
			}
		});

		stage.addActor(hud);
		stage.addActor(pausePanel);
		stage.addActor(endPanel);
	}

	/**
	 * Only PLAYING and PAUSED swap. In MINIMIZE, SUCCESS or FAILURE a toggle does nothing, so the
	 * buttons and ESC cannot restart a race that has ended.
	 */
	private void togglePause() {
		if (state == GameState.PLAYING) {
			state = GameState.PAUSED;
		} else if (state == GameState.PAUSED) {
			state = GameState.PLAYING;
		}
	}

	/**
	 * Keeps the best score, plays the end sound, submits the score and its achievement, and shows
	 * the interstitial. The world stops updating, so the mode reports the end only once.
	 */
	private void endRace(GameState endState, Sound sound) {
		GameMode mode = worldController.levelManager.getGameMode();
		// The state changes before updateScore, so the mode is scored with the outcome it
		// reported.
		state = endState;
		mode.updateScore(state);
		AudioManager.instance.play(sound);
		int score = (int) mode.getScore();
		game.submitScoreGPGS(score, Awards.MAIN_LEADERBOARD);
		// Returns null for scores below 5, and in that case nothing is unlocked.
		String achievement = Awards.getLeaderBoardID(score);
		if (achievement != null) {
			game.unlockAchievementGPGS(achievement);
		}
		scoreLabel.setText(mode.getFormattedScore());
		bestScoreLabel.setText(mode.getBestFormattedScore());
		game.showAdd();
	}

	@Override
	public void render(float deltaTime) {
		// The ad timer advances while paused or after the race ends, not only while the race is
		// playing.
		AdsManager.instance.update(deltaTime);
		// Only PLAYING advances the world, but it is drawn in every state, so PAUSED, MINIMIZE and
		// the end states show a frozen race.
		if (state == GameState.PLAYING) {
			worldController.update(deltaTime);
		}
		renderer.render(state);
		// The panels are picked from the state on every frame, so any state change shows up on the
		// next render.
		pauseButton.setVisible(state == GameState.PLAYING);
		pausePanel.setVisible(state == GameState.PAUSED);
		endPanel.setVisible(state == GameState.SUCCESS || state == GameState.FAILURE);
		stage.act(deltaTime);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		renderer.resize(width, height);
		// Passing true centres the stage camera, which keeps the HUD aligned to the new size.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void pause() {
		// Leaving the app only minimizes a race in progress. A paused or finished race keeps its
		// state.
		if (state == GameState.PLAYING) {
			state = GameState.MINIMIZE;
		}
	}

	@Override
	public void resume() {
		if (state == GameState.MINIMIZE) {
			// Coming back goes to PAUSED rather than PLAYING, so the player resumes with the play
			// button.
			state = GameState.PAUSED;
		}
	}

	@Override
	public InputProcessor getInputProcessor() {
		return input;
	}

	@Override
	public void dispose() {
		worldController.dispose();
		renderer.dispose();
		stage.dispose();
	}
}
