package com.quadavo.extremeracing.screens;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.quadavo.extremeracing.CoreGame;
import com.quadavo.extremeracing.game.Assets;
import com.quadavo.extremeracing.util.AudioManager;
import com.quadavo.extremeracing.util.GamePreferences;

/**
 * Base of the game's screens. DirectedGame gives Gdx.input the screen's input processor while it
 * is shown, and hides the screen when another one takes its place.
 */
public abstract class AbstractGameScreen implements Screen {

	protected final CoreGame game;

	public AbstractGameScreen(CoreGame game) {
		this.game = game;
	}

	public abstract InputProcessor getInputProcessor();

	@Override
	public void show() {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	/**
	 * A screen is built again each time it is shown, so hiding it releases what it holds.
	 */
	@Override
	public void hide() {
		dispose();
	}

	@Override
	public void dispose() {
	}

	/**
	 * Plays the click sound, then runs action, each time the button is clicked.
	 */
	protected <T extends Button> T onClick(T button, final Runnable action) {
		button.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				AudioManager.instance.play(Assets.instance.sounds.click);
				action.run();
			}
		});
		return button;
	}

	protected ImageButton imageButton(TextureRegion up, TextureRegion checked) {
		return new ImageButton(new TextureRegionDrawable(up), null, checked == null ? null : new TextureRegionDrawable(checked));
	}

	/**
	 * Adds the music and sound toggles, each showing its off image while the setting is off.
	 */
	protected void addAudioToggles(Table table) {
		Assets.AssetUI ui = Assets.instance.ui;
		ImageButton music = imageButton(ui.musicon, ui.musicoff);
		music.setChecked(!GamePreferences.instance.isMusicOn());
		table.add(onClick(music, GamePreferences.instance::toggleMusic)).pad(10);
		ImageButton sound = imageButton(ui.soundon, ui.soundoff);
		sound.setChecked(!GamePreferences.instance.isSoundOn());
		table.add(onClick(sound, GamePreferences.instance::toggleSound)).pad(10);
	}
}
