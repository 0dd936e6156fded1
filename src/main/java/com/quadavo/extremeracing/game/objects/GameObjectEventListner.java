/*
 * Callbacks a GameObject's listener implements; GameObject.destroy calls onDestroyed with the
 * object being destroyed.
 */
package com.quadavo.extremeracing.game.objects;

import com.badlogic.gdx.math.Vector2;

public abstract class GameObjectEventListner {

    public abstract void onDestroyed(GameObject gameObject);

    public abstract void onTouched(GameObject gameObject, Vector2 touched);

    public abstract void onCatched(GameObject gameObject, Vector2 touched);
}
