/*
 * Builds the main menu on a stage, with its play button, audio toggles, service buttons and a
 * label for the police car unlock. Play swaps straight to a new GameScreen. Share calls the share
 * dialog, counts the share and refreshes the label. The stage is rebuilt on every show and
 * disposed on hide.
 */
package com.quadavo.extremeracing.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.quadavo.extremeracing.CoreGame;
import com.quadavo.extremeracing.UpgradeManager;
import com.quadavo.extremeracing.game.Assets;

/**
 * The main menu: play, the music and sound toggles, the Play Games, share, rate and more games
 * buttons, and how far the police car is from being unlocked.
 */
public class MainScreen extends AbstractGameScreen {

	Stage stage;
	private Label policeCarLabel;

	public MainScreen(CoreGame game) {
		super(game);
	}

	@Override
	public void show() {
		stage = new Stage(new ScreenViewport());
		Skin skin = Assets.instance.ui.skin;
		Table table = new Table();
		table.setFillParent(true);
		table.setBackground(new TextureRegionDrawable(new TextureRegion(Assets.instance.assetBackgroundTexture.mainbackground)));
		// A null transition swaps to the race at once; the play button spans the two audio toggle
		// columns.
		table.add(onClick(imageButton(Assets.instance.ui.playbutton, null), () -> game.setScreen(new GameScreen(game), null))).colspan(2).pad(20).row();
		addAudioToggles(table);
		table.row();
		addTextButton(table, skin, "Leaderboard", game::showLeaderBoard);
		addTextButton(table, skin, "Achievements", game::showAchievements);
		// The share is counted as soon as the dialog is asked for, and the label is rebuilt right
		// away with the new remaining count.
		addTextButton(table, skin, "Share", () -> {
			game.showShareDialog();
			UpgradeManager.instance.updateShares();
			updatePoliceCarLabel();
		});
		addTextButton(table, skin, "Rate", game::rateGames);
		addTextButton(table, skin, "More games", game::moreGames);
		policeCarLabel = new Label("", skin);
		table.add(policeCarLabel).colspan(2).pad(10);
		updatePoliceCarLabel();
		stage.addActor(table);

		// An interstitial is asked for here so that one can be ready when the race ends.
		game.showAdBanner();
		game.loadAd();
	}

	private void addTextButton(Table table, Skin skin, String text, Runnable action) {
		// Each text button fills the width of both columns and starts its own row.
		table.add(onClick(new TextButton(text, skin), action)).colspan(2).fillX().pad(5).row();
	}

	private void updatePoliceCarLabel() {
		UpgradeManager upgrades = UpgradeManager.instance;
		// The text depends on the unlock state. Before the unlock it reads the remaining share
		// count, for example "Share 3 more times to unlock the police car".
		policeCarLabel.setText(upgrades.policeCarUnlocked() ? "Police car unlocked!"
				: "Share " + upgrades.getSharesToUnlock() + " more times to unlock the police car");
	}

	@Override
	public void render(float deltaTime) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(deltaTime);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}

	@Override
	public InputProcessor getInputProcessor() {
		// The stage alone takes menu input; GameScreen instead puts its stage in front of the
		// world controller.
		return stage;
	}

	@Override
	public void dispose() {
		stage.dispose();
	}
}
