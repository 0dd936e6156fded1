/*
 * Singleton store for per-key scores in the profile preferences file. Keys are lower-cased on both
 * write and read, so "Track" and "track" share one entry.
 */
package com.quadavo.extremeracing.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Profile {

	public static final String TAG = Profile.class.getName();

	public static final Profile instance = new Profile();

	private Preferences prefs;

	private Profile() {
		prefs = Gdx.app.getPreferences(Constants.PROFILE);
	}

	public void load() {
	
	}

	public void save() {
		prefs.flush();
	}

	public void updateScore(String key, float score) {
		key = key.toLowerCase();
		prefs.putFloat(key, score);
		// Flushes to storage on every update.
		save();
	}
	
	public float getScore(String key) {
		// Returns 0 for a key that has never been saved.
		return prefs.getFloat(key.toLowerCase(), 0);
	}

}
