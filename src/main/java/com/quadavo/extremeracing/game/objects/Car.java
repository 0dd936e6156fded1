/*
 * Traffic car that drives up the road more slowly than the player, so the player overtakes it.
 * init gives it a fixed size, one of three sprites and a random upward speed, and update moves it
 * while keeping x inside 0 to 2.4. render draws it with position as the bottom-left corner.
 * checkCollision tests a slightly shrunk rectangle against the player's, reusing two static
 * rectangles on every call.
 */
package com.quadavo.extremeracing.game.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.quadavo.extremeracing.game.Assets;
import com.quadavo.extremeracing.util.MathEx;

public class Car extends Obstacle {

    /**
     * Shared scratch rectangles that every call to checkCollision overwrites instead of
     * allocating, so their contents only hold during one call.
     */
    private static Rectangle carBounds = new Rectangle();
    private static Rectangle playerBounds = new Rectangle();

    private int carIndex;

    @Override
    protected void updateLifeSpan() {

    }

    @Override
    public void init() {
        super.init();

        float factor = 0.9f;
        dimension.set(0.5f * factor, 0.8f * factor);

        origin.set(dimension.x / 2, dimension.y / 2);

        bounds.set(0, 0, dimension.x, dimension.y);
        angle = 0;

        // Picks 1, 2 or 3, which getTexture maps to an atlas region; the field has no initializer,
        // so the value set here during the GameObject constructor survives.
        carIndex = MathEx.randInt(1, 3);
        setRandomVelocity();
    }

    private void setRandomVelocity() {
        // Vertical speed is 1.1 plus a random extra from randFloat(0, 0.4), below the player's
        // starting 5, so the player closes in at roughly 3.5 to 3.9 units per second.
        float vel = MathEx.randFloat(0, 0.4f);
        velocity.set(0, 1.1f + vel);
    }

    @Override
    public void update(float deltaTime) {
        super.update(deltaTime);

        position.x += velocity.x * deltaTime;
        position.y += velocity.y * deltaTime;

        position.x = MathEx.clamp(position.x, 0, 2.4f);
    }


    @Override
    public void render(SpriteBatch batch) {

        float relX = 0.f;
        float relY = 0.f;
        TextureRegion region = null;

        // draw image
        region = getTexture();
        batch.draw(region.getTexture(), position.x + relX, position.y + relY, origin.x, origin.y, dimension.x, dimension.y, scale.x, scale.y, rotation, region.getRegionX(), region.getRegionY(),
                region.getRegionWidth(), region.getRegionHeight(), false, false);

        relX += dimension.x;
    }

    @Override
    protected TextureRegion getTexture() {
        TextureAtlas.AtlasRegion car = null;
        switch (carIndex) {

            case 1:
                car = Assets.instance.assetGame.car1;
                break;

            case 2:
                car = Assets.instance.assetGame.car2;
                break;

            case 3:
                car = Assets.instance.assetGame.car3;
                break;
        }

        return car;
    }

    @Override
    protected void cleanUp() {

    }

    public boolean checkCollision(PlayerCar playerCar) {
        float offsetX = 0.1f;
        float offsetY = 0.1f;

        // Both boxes are anchored at position, as render draws from position without centering,
        // and trimmed by 0.1 on each axis; a 0.45 by 0.72 car tests as 0.35 by 0.62.
        carBounds.set(position.x, position.y, bounds.width - offsetY, bounds.height - offsetX);
        playerBounds.set(playerCar.position.x, playerCar.position.y, playerCar.bounds.width - offsetX, playerCar.bounds.height - offsetY);
        return carBounds.overlaps(playerBounds);
    }
}
