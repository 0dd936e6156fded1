/*
 * Starts the whole game headless with mocked game services and renders until the loading screen
 * has moved to the menu. It then checks the input hand-offs, the ad banner, and whether sign-in is
 * requested depending on the services' signed-in answer.
 */
package com.quadavo.extremeracing;

import static org.mockito.ArgumentMatchers.isA;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.quadavo.extremeracing.game.Assets;

class CoreGameTest {

	/**
	 * Starts the game as the desktop launcher does, and renders until the loading screen has
	 * handed over to the menu.
	 */
	private void startToMenu(GoogleGameServices services, Input input) {
		// The reference held before the start; the loop stops once loading replaces
		// Assets.instance.sounds.
		Object loadedBefore = Assets.instance.sounds;
		CoreGame game = new CoreGame(services);
		game.create();
		// Right after create, no input processor is active yet.
		verify(input).setInputProcessor(null);
		// The frame cap stops the test if loading never finishes.
		for (int frame = 0; frame < 100000 && Assets.instance.sounds == loadedBefore; frame++) {
			game.render();
		}
		// Once loaded, the menu's stage receives input.
		verify(input).setInputProcessor(isA(Stage.class));
		verify(services).showAdBanner();
	}

	@Test
	void startLoadsTheAssetsAndShowsTheMenuThenAsksForSignInOnce() {
		Input input = Headless.reset();
		GoogleGameServices services = mock(GoogleGameServices.class);
		startToMenu(services, input);
		verify(services).loginGPGS();
	}

	@Test
	void startDoesNotAskForSignInWhenAlreadySignedIn() {
		Input input = Headless.reset();
		GoogleGameServices services = mock(GoogleGameServices.class);
		// With the services reporting a signed-in user, start must not call loginGPGS.
		when(services.getSignedInGPGS()).thenReturn(true);
		startToMenu(services, input);
		verify(services, never()).loginGPGS();
	}
}
