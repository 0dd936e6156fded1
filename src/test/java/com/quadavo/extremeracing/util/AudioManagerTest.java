/*
 * Checks AudioManager.instance against mocked Music and Sound objects after Headless.reset(). The
 * toggles go through GamePreferences only, so the tests also show that the manager follows
 * preference changes without being called again.
 */
package com.quadavo.extremeracing.util;

import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.InOrder;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.quadavo.extremeracing.Headless;

class AudioManagerTest {

	@BeforeEach
	void newInstall() {
		Headless.reset();
	}

	@Test
	void musicLoopsAtTheMusicVolumeAndFollowsTheMusicToggle() {
		Music music = mock(Music.class);
		AudioManager.instance.play(music);
		// Two toggles turn music off and then on, which the ordered checks expect as a pause
		// followed by a play.
		GamePreferences.instance.toggleMusic();
		GamePreferences.instance.toggleMusic();
		InOrder order = inOrder(music);
		order.verify(music).setLooping(true);
		// A fresh install is expected to play music at 0.3 and sounds at 1.0.
		order.verify(music).setVolume(0.3f);
		order.verify(music).play();
		order.verify(music).pause();
		order.verify(music).play();
	}

	@Test
	void musicStaysSilentWhenMusicIsOffAndTheOldMusicStops() {
		Music first = mock(Music.class);
		AudioManager.instance.play(first);
		GamePreferences.instance.toggleMusic();
		Music second = mock(Music.class);
		// With music off, starting new music must still stop the old track but must not start the
		// new one.
		AudioManager.instance.play(second);
		verify(first).stop();
		verify(second, never()).play();
	}

	@Test
	void soundsPlayAtTheSoundVolumeOnlyWhileSoundIsOn() {
		Sound sound = mock(Sound.class);
		AudioManager.instance.play(sound);
		verify(sound).play(1.0f);
		GamePreferences.instance.toggleSound();
		AudioManager.instance.play(sound);
		// A plain verify still means one call in total, so the second play while sound is off must
		// not reach the Sound.
		verify(sound).play(1.0f);
	}
}
