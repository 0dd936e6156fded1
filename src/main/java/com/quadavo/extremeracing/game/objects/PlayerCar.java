/*
 * The player's car, which drives up the road at a speed of 5 while x stays within 0 to 2.4, the
 * same range the traffic cars use. carMode picks one of two textures from UpgradeManager, and
 * getVelocityMultiplier gives a 1.5 boost when its flag is set. hitTest checks a touch point
 * against a circle around the car's center. A listener set through setEventListner is told when
 * the car is destroyed.
 */
package com.quadavo.extremeracing.game.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.quadavo.extremeracing.UpgradeManager;
import com.quadavo.extremeracing.util.MathEx;

public class PlayerCar extends GameObject {

    /**
     * Static scratch vector shared by all instances and rewritten by every hitTest call.
     */
    public static Vector2 center = new Vector2();

    public CarMode carMode = CarMode.SLOW;
    public CarState carState = CarState.NONE;

    /**
     * No initializer, so the 1.0 that init sets during the base constructor is kept.
     */
    float velocityMultiplier;

    @Override
    public void init() {
            super.init();

            float factor = 0.9f;
            dimension.set(0.5f * factor, 0.8f * factor);

            origin.set(dimension.x / 2, dimension.y / 2);

            bounds.set(0, 0, dimension.x, dimension.y);
            angle = 0;

        velocityMultiplier = 1.0f;
        velocity.set(0, 5);
        // Starts at x 1.5, the middle of Road's 3-wide tile, and y 0.
        position.set(1.5f, 0);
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
        // Drawn with position as the bottom-left corner, unlike GameObject.render, which matches
        // the rectangle Car.checkCollision builds from position.
        batch.draw(region.getTexture(), position.x + relX, position.y + relY, origin.x, origin.y, dimension.x, dimension.y, scale.x, scale.y, this.getAngle(), region.getRegionX(), region.getRegionY(),
                region.getRegionWidth(), region.getRegionHeight(), false, false);

    }

    public float getVelocityMultiplier(boolean isDown) {
        // With the base 1.0, a true flag gives 1.5 and false gives 1.0.
        return isDown ? velocityMultiplier * 1.5f : velocityMultiplier;
    }

    @Override
    protected void updateLifeSpan() {

    }

    @Override
    protected TextureRegion getTexture() {
        TextureRegion region = null;
        // SLOW uses texture1 and FAST texture2; render looks this up again every frame, so a
        // setCarMode call shows on the next draw.
        switch (carMode) {
            case SLOW:
                region = UpgradeManager.instance.texture1;
                break;

            case FAST:
                region = UpgradeManager.instance.texture2;
                break;
        }
        return region;
    }

    @Override
    protected void cleanUp() {

    }

    public void setEventListner(GameObjectEventListner gameObjectEventListner) {
        eventListner = gameObjectEventListner;
    }

    public int getScore() {
        return 1;
    }

    public boolean hitTest(Vector2 point) {
        // The center is position plus half the size, because render treats position as the corner.
        // The radius is half the width, 0.225 at scale 1, so the front and rear of the 0.72-tall
        // car fall outside the circle.
        center.set(this.getPosition().x + (dimension.x / 2), this.getPosition().y + (dimension.y / 2));
        float raduis = getRadius();
        boolean touched = MathEx.pointInCircle(center, point, raduis);

        return touched;
    }

    public void setCarMode(CarMode carMode) {
        this.carMode = carMode;
    }

    public static enum CarMode {
        SLOW,
        FAST
    }

    public static enum CarState {
        NONE,
        FIRE
    }
}
