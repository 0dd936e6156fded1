/*
 * Drives the main menu headlessly against a mocked services object. Each test starts from
 * Headless.reset(), builds a MainScreen on a fresh CoreGame, shows it and renders one 1/60 s
 * frame. It then toggles stage buttons found through the Headless helpers and checks either the
 * calls made on the mock or the state kept in the GamePreferences and UpgradeManager singletons.
 * The share count and the sound and music flags are expected to start fresh in every test.
 */
package com.quadavo.extremeracing.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.quadavo.extremeracing.CoreGame;
import com.quadavo.extremeracing.GoogleGameServices;
import com.quadavo.extremeracing.Headless;
import com.quadavo.extremeracing.UpgradeManager;
import com.quadavo.extremeracing.game.Assets;
import com.quadavo.extremeracing.util.GamePreferences;

class MainScreenTest {

	private GoogleGameServices services;
	private MainScreen screen;

	@BeforeEach
	void showMenu() {
		Headless.reset();
		services = mock(GoogleGameServices.class);
		screen = new MainScreen(new CoreGame(services));
		screen.show();
		screen.render(1 / 60f);
	}

	@Test
	void showingTheMenuShowsTheBannerAndLoadsAnInterstitial() {
		// A plain verify means exactly one call, so showing the menu and rendering one frame must
		// ask for the banner and an interstitial only once each.
		verify(services).showAdBanner();
		verify(services).loadInterstital();
	}

	@Test
	void musicAndSoundTogglesFlipTheKeptPreferences() {
		// The button is looked up by its drawable, and toggle() flips its checked state and fires
		// its change listener as a click would, so checked here means music off.
		ImageButton music = Headless.imageButton(screen.stage, Assets.instance.ui.musicon);
		music.toggle();
		assertFalse(GamePreferences.instance.isMusicOn());
		Headless.imageButton(screen.stage, Assets.instance.ui.soundon).toggle();
		assertFalse(GamePreferences.instance.isSoundOn());

		// A menu built again, as after a restart, shows both as off.
		screen.show();
		// After the rebuild the music button starts checked, because its state is read back from
		// the kept preference rather than from the old widgets.
		assertTrue(Headless.imageButton(screen.stage, Assets.instance.ui.musicon).isChecked());
		// Sound was off, so the rebuilt button starts checked, and toggling it turns sound back
		// on.
		Headless.imageButton(screen.stage, Assets.instance.ui.soundon).toggle();
		assertTrue(GamePreferences.instance.isSoundOn());
	}

	@Test
	void serviceButtonsAreForwardedToTheServices() {
		// Text buttons are found by their caption, and each button must forward exactly one call
		// to the mock.
		Headless.textButton(screen.stage, "Leaderboard").toggle();
		Headless.textButton(screen.stage, "Achievements").toggle();
		Headless.textButton(screen.stage, "Rate").toggle();
		Headless.textButton(screen.stage, "More games").toggle();
		verify(services).showLeaderBoard();
		verify(services).getAchievementsGPGS();
		verify(services).rateGame();
		verify(services).moreGames();
	}

	@Test
	void fiveSharesUnlockThePoliceCarForTheNextRace() {
		// The label is fetched once, before any share, and read again later, so the screen must
		// change its text in place.
		Label label = Headless.find(screen.stage.getRoot(), Label.class, l -> l.getText().toString().contains("police car"));
		// Four presses leave one share to go, which gives the text "1 more". The fifth press
		// reaches five and switches the text to the unlocked message.
		for (int share = 0; share < 4; share++) {
			Headless.textButton(screen.stage, "Share").toggle();
		}
		assertEquals("Share 1 more times to unlock the police car", label.getText().toString());
		Headless.textButton(screen.stage, "Share").toggle();
		verify(services, times(5)).showShareDialog();
		assertEquals("Police car unlocked!", label.getText().toString());

		// A new CoreGame is built on the same mock, so the unlock must survive through shared
		// state, and showing the race applies the police car texture and siren.
		GameScreen race = new GameScreen(new CoreGame(services));
		race.show();
		assertSame(Assets.instance.assetGame.policecar1, UpgradeManager.instance.texture1);
		assertSame(Assets.instance.sounds.sirene, UpgradeManager.instance.sound);
		race.hide();
	}
}
