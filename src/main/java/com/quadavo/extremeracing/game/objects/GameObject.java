/*
 * Base for every game object, holding position, motion, size, drawing and lifetime state and
 * fitting libGDX pooling. Both the constructor and reset run init, which subclasses extend to set
 * their size, texture and speed; reset bumps usageCount so pooled objects keep their vectors.
 * update advances lifeTime and calls the updateLifeSpan hook. render draws getTexture centered on
 * position with optional opacity, destroy notifies the listener and sets the flag, and
 * checkCollision is a circle test built on getRadius.
 */
package com.quadavo.extremeracing.game.objects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Pool;

public abstract class GameObject implements Pool.Poolable, Disposable {

    /**
     * Running count of constructed objects; each new object takes the value after the increment as
     * its id, so ids start at 1.
     */
    public static int objectsCreated = 0;
    public static int objectsDestroyed = 0;

    protected int id = -1;

    protected float lifeTime = 0f;

    /**
     * Set to 1 by the constructor and raised on each reset; init allocates vectors only while it
     * is at most 1.
     */
    protected int usageCount = 0;
    protected Vector2 acceleration;
    protected Vector2 friction;
    protected Vector2 gravity;
    protected boolean spawned;
    protected boolean destroyed;
    protected float opacity = 1f;
    protected float mas = 1.0f;
    protected Vector2 bounce;
    protected GameObjectEventListner eventListner;

    protected float timeToLive;
    protected Vector2 origin;
    protected Vector2 scale;
    protected float rotation;
    protected float angle;

    public Vector2 position;
    public Vector2 velocity;
    public Vector2 dimension;
    protected Vector2 prevPosition;
    protected Rectangle bounds;

    protected float prevDeltaTime;

    public GameObject() {
        usageCount = 1;
        // init is overridable, so a subclass override runs here before that subclass's own field
        // initializers; fields with initializers are assigned afterwards and would overwrite
        // anything init stored in them.
        init();
        logEvent();
    }

    public void logEvent() {
        objectsCreated++;
        // Called only from the constructor, so a pooled object keeps its id across resets.
        id = objectsCreated;
    }

    public float getRadius() {
        // Half the scaled width, with height ignored: a 0.45-wide object at scale 1 has radius
        // 0.225.
        return (scale.x * dimension.x / 2);
    }

    protected void setUpGraphics() {

    }

    protected abstract TextureRegion getTexture();

    protected abstract void cleanUp();

    protected abstract void updateLifeSpan();

    public boolean isDestroyed() {
        return destroyed;
    }

    protected void init() {
        lifeTime = 0;
        // -1 means no lifespan; with it lifeExpired is true from the start, because lifeTime
        // begins at 0.
        timeToLive = -1;
        rotation = 0;
        destroyed = false;
        prevDeltaTime = 0;

        // vectors are allocated only on first use, pooled objects reuse them
        if (usageCount <= 1) {
            dimension = new Vector2();
            origin = new Vector2();
            bounds = new Rectangle();
            scale = new Vector2();
            position = new Vector2();
            velocity = new Vector2();
            acceleration = new Vector2();
            prevPosition = new Vector2();
        }

        dimension.set(1.0f, 1.0f);
        scale.set(1, 1);
    }

    public void render(SpriteBatch batch) {
        if (!isDestroyed()) {
            // Shifted by half the size so position marks the center; Car, PlayerCar and Road
            // override render and draw differently.
            float offsetX = (dimension.x / 2);
            float offsetY = (dimension.y / 2);

            // Alpha is changed only when opacity differs from 1 and is put back to 1 afterwards,
            // so later draws in the batch are not faded.
            if (this.getOpacity() != 1) {
                Color c = batch.getColor();
                batch.setColor(c.r, c.g, c.b, this.getOpacity());
            }

            TextureRegion texture = getTexture();
            batch.draw(texture.getTexture(), position.x - offsetX, position.y - offsetY, this.getOrigin().x, this.getOrigin().y, dimension.x, dimension.y, this.getScale().x, this.getScale().y,
                    this.getAngle(), texture.getRegionX(), texture.getRegionY(), texture.getRegionWidth(), texture.getRegionHeight(), false, false);

            if (this.getOpacity() != 1) {
                Color c = batch.getColor();
                batch.setColor(c.r, c.g, c.b, 1);

            }
        }
    }

    public Vector2 getOrigin() {
        return origin;
    }

    public void setOrigin(float x, float y) {
        this.origin.set(x, y);
    }

    public void setOpacity(float a) {
        this.opacity = a;
    }

    public float getOpacity() {
        // Negative opacity is reported as 0; values above 1 pass through unchanged.
        if (opacity < 0) {
            return 0;
        } else {
            return opacity;
        }
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    protected float getRotation() {
        return rotation;
    }

    public void setPosition(float x, float y) {
        this.position.set(x, y);
    }

    public void setPosition(Vector2 position) {
        this.position.set(position.x, position.y);
    }

    public void setTimeToLive(float maxLifeTime) {
        timeToLive = maxLifeTime;
    }

    public void update(float deltaTime) {
        lifeTime += deltaTime;
        prevDeltaTime = deltaTime;
        updateLifeSpan();
    }

    public void destroy() {
        if (eventListner != null) {
            // The listener runs before the flag is set, so inside the callback isDestroyed() still
            // returns false.
            eventListner.onDestroyed(this);
        }

        destroyed = true;
    }

    public void setDimension(float width, float height) {
        dimension.set(width, height);
        // Bounds are rebuilt at the origin from the new size, the same layout Car and PlayerCar
        // set in init.
        bounds.set(0, 0, dimension.x, dimension.y);
    }

    public void setScale(float x, float y) {
        scale.set(x, y);
    }

    public Vector2 getScale() {
        return scale;
    }

    public boolean isSpawned() {
        return spawned;
    }

    public float getTimeToLive() {
        return timeToLive;
    }

    @Override
    public void reset() {
        // libGDX pools call this when an object is freed; the increment makes init reuse the
        // existing vectors instead of allocating new ones.
        usageCount++;
        init();
    }

    public boolean checkCollision(GameObject attacking, GameObject defending) {
        boolean collision = false;

        float xDist = defending.position.x - attacking.position.x;
        float yDist = defending.position.y - attacking.position.y;

        float distSquared = xDist * xDist + yDist * yDist;

        // Compares squared distances to skip a square root; two radius-0.225 objects collide when
        // their centers are within 0.45, squared 0.2025. Only the attacking object is destroyed.
        if (distSquared <= (defending.getRadius() + attacking.getRadius()) * (defending.getRadius() + attacking.getRadius())) {
            attacking.destroy();
            collision = true;
        }

        return collision;
    }

    public boolean lifeExpired() {
        // Uses >=, so an object with timeToLive 2 expires on the frame its lifeTime reaches 2.
        return (lifeTime >= timeToLive);
    }

    public Vector2 getPosition() {
        return position;
    }

    public void setAcceleration(float x, float y) {
        acceleration.set(x, y);
    }

    public Vector2 getAcceleration(float x, float y) {
        return acceleration;
    }

    public void setVelocity(float x, float y) {
        velocity.set(x, y);
    }

    public Vector2 getVelocity() {
        return velocity;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public float getHeight() {
        return dimension.y;
    }

    public float getWidth() {
        return dimension.x;
    }

    public void spawn() {
        spawned = true;
    }

    @Override
    public void dispose() {

    }
}
