package com.quadavo.extremeracing.screens.transitions;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Draws one frame blending two screen framebuffers. The caller drives alpha from 0 to 1 over
 * getDuration().
 */
public interface ScreenTransition {

	 /**
     * Render a frame of this transition.
     *
     * @param batch The batch to be used into render
     * @param current A texture with the current screen framebuffer
     * @param next A texture with the next screen framebuffer
     * @param alpha Current transition progress from 0 to 1
     */
    public abstract void render(SpriteBatch batch, Texture current, Texture next, float alpha);

    /**
     * Get the total duration this transition is used.
     */
    public float getDuration();
    
}
