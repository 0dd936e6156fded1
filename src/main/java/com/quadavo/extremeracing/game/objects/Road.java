/*
 * Scrolling road backdrop. init sets up a 3 by 10 tile and a long total length, and render draws a
 * column of greyed road tiles whose y follows the road's position at 80%, giving a parallax
 * effect. The tile count is derived from the length, the tile height and that parallax factor.
 */
package com.quadavo.extremeracing.game.objects;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.quadavo.extremeracing.game.Assets;

public class Road extends Obstacle {

    private TextureRegion regRoad;

    @Override
    public void init() {
        super.init();

        // Stored in Obstacle's int length; after the += below it becomes 50006, since the float
        // sum is narrowed back to int.
        length = 50000;

        // Fresh vectors are created here on every init regardless of usageCount, replacing those
        // GameObject.init set up.
        position = new Vector2();
        origin = new Vector2();
        scale = new Vector2(1, 1);
        rotation = 0;

        velocity = new Vector2();

        dimension.set(3, 10);


        origin = new Vector2();

        regRoad = Assets.instance.assetGame.road;


        // Shift the drawing origin two tiles down
        origin.y = -dimension.y * 2;

        length += dimension.x * 2;
    }

    @Override
    protected TextureRegion getTexture() {
        return Assets.instance.assetGame.road;
    }

    @Override
    protected void cleanUp() {

    }

    public int getScore() {
        return 1;
    }

    @Override
    public void spawn() {
        super.spawn();
    }

    public void updateScrollPosition(Vector2 camPosition) {

    }

    private void drawRoad(SpriteBatch batch, float offsetX, float offsetY, float tintColor, float parallaxSpeedX) {
        batch.setColor(tintColor, tintColor, tintColor, 1);

        float xRel = dimension.x * offsetX;
        float yRel = dimension.y * offsetY;

        // number of tiles needed to cover the whole length
        int roadLength = 0;
        // With render's values, 50006 / 20 * 0.2 rounds up to 501, and ceil(0.5 + 1) adds 2,
        // giving 503 tiles.
        roadLength += MathUtils.ceil(
                length / (2 * dimension.y) * (1 - parallaxSpeedX));

        roadLength += MathUtils.ceil(0.5f + offsetY);

        for (int i = 0; i < roadLength; i++) {
            TextureRegion region = regRoad;
            Texture texture = region.getTexture();
            // origin acts as both a position offset and the rotation pivot; with rotation 0 and
            // scale 1 the pivot has no visible effect. The first tile's y is 0.8 times position.y,
            // minus 20, plus 10.
            batch.draw(texture, position.x + (origin.x + xRel),
                    position.y * parallaxSpeedX + (origin.y + yRel),
                    origin.x, origin.y, dimension.x, dimension.y, scale.x, scale.y,
                    rotation, region.getRegionX(), region.getRegionY(),
                    region.getRegionWidth(), region.getRegionHeight(), false, false);
            // Tiles stack upward exactly one tile height apart, leaving no gap.
            yRel += dimension.y;
        }

        // Restores white so the 0.5 grey tint does not carry into later draws.
        batch.setColor(1, 1, 1, 1);
    }

    @Override
    public void render(SpriteBatch batch) {
        // offsetX 0 keeps x at position, offsetY 1 starts one tile up, 0.5 tints the road grey and
        // 0.8 is the parallax factor.
        drawRoad(batch, 0.0f, 1.0f, 0.5f, 0.8f);
    }
}
