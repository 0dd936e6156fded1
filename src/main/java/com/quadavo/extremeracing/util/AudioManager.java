package com.quadavo.extremeracing.util;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/**
 * Plays sounds and the current music at the volumes and on/off settings of GamePreferences.
 */
public class AudioManager {

	public static final AudioManager instance = new AudioManager();

	private Music playingMusic;

	private AudioManager() {
	}

	public void play(Sound sound) {
		if (GamePreferences.instance.isSoundOn()) {
			sound.play(GamePreferences.instance.volSound);
		}
	}

	/**
	 * Makes music the current, looping music. Music that is already playing goes on where it is.
	 */
	public void play(Music music) {
		if (playingMusic != null && playingMusic != music) {
			playingMusic.stop();
		}
		playingMusic = music;
		music.setLooping(true);
		onSettingsUpdated();
	}

	/**
	 * Starts or pauses the current music to match the music preference.
	 */
	public void onSettingsUpdated() {
		if (playingMusic == null) {
			return;
		}
		if (GamePreferences.instance.isMusicOn()) {
			playingMusic.setVolume(GamePreferences.instance.volMusic);
			playingMusic.play();
		} else {
			playingMusic.pause();
		}
	}
}
