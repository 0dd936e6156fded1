package com.quadavo.extremeracing.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3WindowAdapter;
import com.quadavo.extremeracing.CoreGame;

/**
 * Desktop start: a 480x800 window running the game, with the desktop stand-in for the Play Games,
 * ad, sharing and rating services.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Extreme Racing");
        config.setWindowedMode(480, 800);
        final CoreGame game = new CoreGame(new DesktopGameServices());
        // Losing focus pauses the game, as leaving the app does on a phone.
        config.setWindowListener(new Lwjgl3WindowAdapter() {
            @Override
            public void focusLost() {
                game.pause();
            }

            @Override
            public void focusGained() {
                game.resume();
            }
        });
        new Lwjgl3Application(game, config);
    }
}
