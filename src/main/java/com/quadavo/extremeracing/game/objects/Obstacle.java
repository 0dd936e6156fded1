/*
 * Base for Car and Road; it adds the length field Road uses and passes init and spawn through to
 * GameObject unchanged.
 */
package com.quadavo.extremeracing.game.objects;

public abstract class Obstacle extends GameObject {

    protected int length;

    @Override
    protected void updateLifeSpan() {

    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void spawn() {
        super.spawn();
    }
}
