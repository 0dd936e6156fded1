/*
 * Provides the headless libGDX setup that the tests share, along with helpers to drive and search
 * scene2d stages. start runs once per JVM. It creates an application that reports itself as
 * desktop, installs a mocked GL that reports successful shader builds, and loads every asset.
 * reset calls start, clears both preference files and the ad state, and installs a fresh mocked
 * Input, so each test begins like a new install. tap, imageButton, textButton and find let tests
 * press and locate actors without real input.
 */
package com.quadavo.extremeracing;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.quadavo.extremeracing.game.Assets;
import com.quadavo.extremeracing.util.Constants;
import com.quadavo.extremeracing.util.GamePreferences;

/**
 * Runs libGDX without a display for the tests: a headless application that reports itself as
 * desktop, a mocked GL that hands out distinct texture handles, and every asset loaded.
 */
public final class Headless {

	/**
	 * Static and shared across test classes, because the application, GL and assets live for the
	 * whole JVM.
	 */
	private static boolean started;

	public static synchronized void start() {
		if (started) {
			return;
		}
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.preferencesDirectory = ".prefs-extremeracing-test/";
		// The reported type is Desktop, so the game runs its desktop paths, such as the camera
		// keys.
		new HeadlessApplication(new ApplicationAdapter() {
		}, config) {
			@Override
			public ApplicationType getType() {
				return ApplicationType.Desktop;
			}
		};
		// stubOnly records no calls, which keeps memory flat over thousands of rendered frames;
		// tests that verify GL calls swap in a plain mock.
		GL20 gl = mock(GL20.class, withSettings().stubOnly());
		AtomicInteger handles = new AtomicInteger();
		// Each texture gets its own increasing handle, so a test can tell which texture was bound.
		when(gl.glGenTexture()).thenAnswer(invocation -> handles.incrementAndGet());
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		// Writing 1 as the compile status and as the link status makes ShaderProgram treat the
		// mock shaders as compiled and linked.
		doAnswer(invocation -> ((IntBuffer) invocation.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
		doAnswer(invocation -> ((IntBuffer) invocation.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
		// Without pedantic mode, setting a uniform the mock shader does not report does not throw.
		ShaderProgram.pedantic = false;
		// GL is set before any asset loads, because textures are created through it.
		Gdx.gl = gl;
		Gdx.gl20 = gl;
		Assets.instance.init(new AssetManager());
		// finishLoading blocks until every queued file is loaded, so no test waits on loading.
		Assets.instance.assetManager.finishLoading();
		Assets.instance.loadAssets();
		started = true;
	}

	/**
	 * A new install: empty preferences and profile, no ad loaded, and a fresh mocked input.
	 */
	public static Input reset() {
		start();
		Gdx.app.getPreferences(Constants.PREFERENCES).clear();
		Gdx.app.getPreferences(Constants.PROFILE).clear();
		// Reloading after the clear brings the in-memory preferences back to their defaults.
		GamePreferences.instance.load();
		AdsManager.instance.forceNew();
		// A fresh Input mock gives each test empty verification counts and no pressed keys.
		Gdx.input = mock(Input.class);
		return Gdx.input;
	}

	/**
	 * A touch and release at a stage point, given to the actor the stage finds there.
	 */
	public static void tap(Stage stage, float x, float y) {
		// There must be a touchable actor at the point; if nothing is hit, target is null and fire
		// throws.
		Actor target = stage.hit(x, y, true);
		// Firing touchDown and then touchUp at the same point lets a ClickListener report a click.
		for (InputEvent.Type type : new InputEvent.Type[] {InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
			InputEvent event = new InputEvent();
			event.setType(type);
			event.setStage(stage);
			event.setStageX(x);
			event.setStageY(y);
			target.fire(event);
		}
	}

	public static ImageButton imageButton(Stage stage, TextureRegion region) {
		// Buttons are matched by the identity of their up image's region, not by an equal-looking
		// region.
		return find(stage.getRoot(), ImageButton.class, button -> ((TextureRegionDrawable) button.getStyle().imageUp).getRegion() == region);
	}

	public static TextButton textButton(Stage stage, String text) {
		return find(stage.getRoot(), TextButton.class, button -> button.getText().toString().equals(text));
	}

	/**
	 * Searches depth-first, checking each actor before its children, and returns the first match
	 * or null when none is found.
	 */
	public static <T extends Actor> T find(Group group, Class<T> type, Predicate<T> match) {
		for (Actor actor : group.getChildren()) {
			if (type.isInstance(actor) && match.test(type.cast(actor))) {
				return type.cast(actor);
			}
			T found = actor instanceof Group ? find((Group) actor, type, match) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
