/*
 * Singleton settings store backed by the platform's preferences file. The volume values are fixed
 * in memory, while the FPS, sound and music flags are read from the stored preferences. Each
 * toggle writes the flipped flag and flushes at once.
 */
package com.quadavo.extremeracing.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GamePreferences {

	public static final String TAG = GamePreferences.class.getName();

	/**
	 * Created when the class loads, so Gdx.app must already exist by the first use.
	 */
	public static final GamePreferences instance = new GamePreferences();

	public boolean showFpsCounter;
	public float volSound;
	public float volMusic;
	public int charSkin;

	private Preferences prefs;

	private GamePreferences() {
		prefs = Gdx.app.getPreferences(Constants.PREFERENCES);
	}

	public void load() {
		// Always reset to these fixed values; they are never read from or written to the
		// preferences.
		volSound = 1.0f;
		volMusic = 0.3f;
		showFpsCounter = prefs.getBoolean("showFpsCounter", false);
	}

	public void save() {
		prefs.flush();
	}

	public boolean isSoundOn() {
		return prefs.getBoolean("sound", true);
	}

	public boolean isMusicOn() {
		return prefs.getBoolean("music", true);
	}

	public void toggleMusic() {
		// Reads the stored value, flips it and flushes it before notifying the audio manager, so
		// the audio manager sees the new setting.
		prefs.putBoolean("music", !isMusicOn());
		save();
		AudioManager.instance.onSettingsUpdated();
	}

	public void toggleSound() {
		prefs.putBoolean("sound", !isSoundOn());
		save();
	}

}
