/*
 * Runs one level's world: it turns touch and key input into LevelManager calls and steers the
 * camera. The constructor only creates a CameraHelper. start must run before frame updates, touch
 * events or dispose, because they use levelManager, which is null until then. start builds and
 * starts a LevelManager, gives its game mode the camera helper and aims the camera at the level's
 * target. Each valid frame feeds input through Navigator, then advances the level and the camera.
 * Subclasses supply the game state and pause behaviour.
 */
package com.quadavo.extremeracing.game;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Disposable;
import com.quadavo.extremeracing.game.level.LevelManager;
import com.quadavo.extremeracing.util.CameraHelper;
import com.quadavo.extremeracing.util.Log;
import com.quadavo.extremeracing.util.Navigator;
import com.quadavo.extremeracing.util.Touch;

public class WorldController extends InputAdapter implements Disposable {

    public CameraHelper cameraHelper;
    public LevelManager levelManager;

    public WorldController() {
        init();
    }

    /**
     * Hook for BACK or ESCAPE in keyUp; the base version does nothing.
     */
    protected void onPause() {
    }

    /**
     * The base version reports NONE, so touchDragged ignores drags unless a subclass reports
     * PLAYING.
     */
    protected GameState getGameState() {
        return GameState.NONE;
    }

    private void init() {

        cameraHelper = new CameraHelper();        
    }

    public void start() {

        levelManager = new LevelManager();
        levelManager.start();
        levelManager.getGameMode().setCameraHelper(cameraHelper);
        cameraHelper.setTarget(levelManager.getTarget());
    }

    public void update(float deltaTime) {
        // A frame of 0.2 s or longer is skipped entirely instead of simulated: input, level and
        // camera all freeze for it and only a log line is written.
        if (deltaTime >= 0.2) {
            Log.debug("WARNING >> DELTA TIME NOT VALID; TIME =", deltaTime + "");
        } else {
            // Input is applied to the target before the level advances, and the camera moves last
            // so it follows the updated position.
            handleInputGame(deltaTime);
            handleDebugInput(deltaTime);
            levelManager.update(deltaTime);            
            cameraHelper.update(deltaTime);
        }
    }

    public void updateUi(final float deltaTime) {
    }

    private void handleDebugInput(float deltaTime) {
        // Keyboard camera debugging runs only on desktop.
        if (Gdx.app.getType() != Application.ApplicationType.Desktop) {
            return;
        }
        // Camera Controls (move)
        if (!cameraHelper.hasTarget(levelManager.getTarget())) {
            // Example: at 60 fps, delta is about 0.0167, giving about 0.083 units per frame, or
            // about 0.42 with left shift held.
            float camMoveSpeed = 5 * deltaTime;
            float camMoveSpeedAccelerationFactor = 5;
            if (Gdx.input.isKeyPressed(Keys.SHIFT_LEFT)) {
                camMoveSpeed *= camMoveSpeedAccelerationFactor;
            }
            if (Gdx.input.isKeyPressed(Keys.LEFT)) {
                moveCamera(-camMoveSpeed, 0);
            }
            if (Gdx.input.isKeyPressed(Keys.RIGHT)) {
                moveCamera(camMoveSpeed, 0);
            }
            if (Gdx.input.isKeyPressed(Keys.UP)) {
                moveCamera(0, camMoveSpeed);
            }
            if (Gdx.input.isKeyPressed(Keys.DOWN)) {
                moveCamera(0, -camMoveSpeed);
            }
            if (Gdx.input.isKeyPressed(Keys.DEL)) {
                cameraHelper.setPosition(0, 0);
            }
        }
        // Camera Controls (zoom)
        float camZoomSpeed = 1 * deltaTime;
        float camZoomSpeedAccelerationFactor = 5;
        if (Gdx.input.isKeyPressed(Keys.SHIFT_LEFT)) {
            camZoomSpeed *= camZoomSpeedAccelerationFactor;
        }
        if (Gdx.input.isKeyPressed(Keys.COMMA)) {
            cameraHelper.addZoom(camZoomSpeed);
        }
        if (Gdx.input.isKeyPressed(Keys.PERIOD)) {
            cameraHelper.addZoom(-camZoomSpeed);
        }
        if (Gdx.input.isKeyPressed(Keys.SLASH)) {
            cameraHelper.setZoom(1);
        }
    }

    private void handleInputGame(float deltaTime) {

        // Navigator reads input first, then applies it to the level's target for this frame.
        Navigator.instance.handleInput();
        Navigator.instance.control(levelManager.getTarget(), deltaTime);
    }

    private void moveCamera(float x, float y) {
        // Offsets the camera's current position by the given amounts.
        float newX = x + cameraHelper.getPosition().x;
        float newY = y + cameraHelper.getPosition().y;
        cameraHelper.setPosition(newX, newY);
    }

    @Override
    public boolean keyUp(int keycode) {
        // Reset camera
        if (keycode == Keys.R) {
            // R replaces the camera helper, hands it to the game mode and follows the target again.
            init();
            // A fresh helper starts with no link to the game mode or the target, so both have to
            // be set again.
            levelManager.getGameMode().setCameraHelper(cameraHelper);
            cameraHelper.setTarget(levelManager.getTarget());
        } // Toggle camera follow
        else if (keycode == Keys.ENTER) {
            // Toggles between following the level's target and free camera movement.
            cameraHelper.setTarget(cameraHelper.hasTarget() ? null : levelManager.getTarget());
            Gdx.app.debug("", "Camera follow enabled: " + cameraHelper.hasTarget());
        } // Pause
        else if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
            onPause();
        }
        // Returns false even for keys it acted on, so the event is not marked as consumed.
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        if (getGameState() == GameState.PLAYING) {
            // super is InputAdapter's handler, which returns false, so drags are reported as
            // unconsumed.
            boolean res = super.touchDragged(screenX, screenY, pointer);
            // The screen point is unprojected by Touch before the level manager gets it.
            Vector2 point = Touch.unproject(new Vector3(screenX, screenY, 0));
            levelManager.touchDragged(point);
            return res;
        } else {
            return false;
        }
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        // Unlike drags, presses and releases reach the level manager in every game state.
        boolean res = super.touchDown(x, y, pointer, button);
        Vector2 point = Touch.unproject(new Vector3(x, y, 0));
        levelManager.touchDown(point);
        return res;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        boolean res = super.touchUp(x, y, pointer, button);
        Vector2 point = Touch.unproject(new Vector3(x, y, 0));
        levelManager.touchUp(point);
        return res;
    }

    @Override
    public void dispose() {
        
        // Only the level manager is released, and this throws if start never ran.
        levelManager.dispose();
    }		
}
