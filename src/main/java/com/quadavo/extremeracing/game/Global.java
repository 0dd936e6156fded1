package com.quadavo.extremeracing.game;

import com.badlogic.gdx.graphics.OrthographicCamera;

/**
 * Static slots shared across the game: the game time, plus world and GUI cameras that are null
 * until assigned.
 */
public class Global {

    static public float gameTime = 0.0f;
    static public OrthographicCamera worldCamera = null;
    static public OrthographicCamera GUIcamera = null;
}
