package com.wellatix.wellatix;

import android.view.MotionEvent;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Test helper that plays Android's and the GL thread's part: Robolectric builds MainActivity, and
 * the activity's own MyGLSurfaceView renderer is driven with a GL10 stand-in, a Proxy that records
 * each call as "name[args]" and names texture 7. Touches go to the view's onTouchEvent.
 */
class GameHost {

	static final int WIDTH = 480, HEIGHT = 800;

	final List<String> calls = new ArrayList<>();
	final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
			(proxy, method, args) -> {
				calls.add(method.getName() + Arrays.toString(args));
				if (method.getName().equals("glGenTextures")) ((int[]) args[1])[(Integer) args[2]] = 7;
				Class<?> type = method.getReturnType();
				return type == int.class ? (Object) 0 : type == boolean.class ? (Object) false : null;
			});
	final ActivityController<MainActivity> controller;
	final MainActivity activity;
	final MyGLSurfaceView view;
	final MyGLRenderer renderer;
	final Game game;

	/** Launches MainActivity with the game's static state as a fresh process has it. */
	GameHost() throws ReflectiveOperationException {
		Input.down = Input.up = Input.move = false;
		Sound.soundPool = null;
		Sound.mute = false;
		Assets.bestScore = 0;
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		view = (MyGLSurfaceView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		Field field = MyGLSurfaceView.class.getDeclaredField("renderer");
		field.setAccessible(true);
		renderer = (MyGLRenderer) field.get(view);
		game = renderer.game;
	}

	/** The surface comes up at a phone-sized 480 x 800, as the GL thread reports it. */
	GameHost surface() {
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, WIDTH, HEIGHT);
		return this;
	}

	/** Draws n frames, 16 ms apart. */
	void frames(int n) {
		for (int i = 0; i < n; i++) {
			ShadowSystemClock.advanceBy(16, TimeUnit.MILLISECONDS);
			renderer.onDrawFrame(gl);
		}
	}

	/** One frame with the player beaver held still at (x, y), treading water. */
	void frameHolding(float x, float y) {
		game.beaver.pos.set(x, y);
		game.beaver.vel.set(0f, 0f);
		frames(1);
	}

	void touch(int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		view.onTouchEvent(event);
		event.recycle();
	}

	/** A finger down and up again at one pixel, a frame each. */
	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	/** Taps Play on the menu, then presses right of the beaver to start swimming. */
	void play() {
		tap(240, 500);
		touch(MotionEvent.ACTION_DOWN, 300, 400);
		frames(1);
	}

	/** This frame's vertices, each as {x, y, z, u, v}. */
	List<float[]> vertices() {
		List<float[]> list = new ArrayList<>();
		for (int i = 0; i < renderer.vertcount; i++) {
			float[] vertex = new float[5];
			for (int k = 0; k < 5; k++) vertex[k] = Float.intBitsToFloat(renderer.vertices.get(i * 5 + k));
			list.add(vertex);
		}
		return list;
	}

	/** Whether this frame has a vertex with texture coordinate (u, v), at height y unless y is NaN. */
	boolean drew(float u, float v, float y) {
		for (float[] vertex : vertices()) {
			if (vertex[3] == u && vertex[4] == v && (Float.isNaN(y) || Math.abs(vertex[1] - y) < 1e-4f)) return true;
		}
		return false;
	}
}
