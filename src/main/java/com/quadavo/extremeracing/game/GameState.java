/*
 * The states a game session can be in, including paused and finished outcomes.
 */
package com.quadavo.extremeracing.game;

public enum GameState {
    
    NONE,
    MINIMIZE,
    PLAYING,
    PAUSED,
    SUCCESS,
    FAILURE    
}
