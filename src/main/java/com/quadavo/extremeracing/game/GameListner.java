/*
 * The set of callbacks through which game logic reports level success, failure, a crash between
 * two objects and a score pickup.
 */
package com.quadavo.extremeracing.game;

import com.quadavo.extremeracing.game.objects.GameObject;

public abstract class GameListner {

    public abstract void onSuccess();

    public abstract void onFailure();

    public abstract void onCrash(GameObject player, GameObject sender);

    public abstract void onScoreAquire(GameObject gameObject);
}
