/* Stand-in for the native 2D engine (see README and engine.md): it keeps the scene graph, time,
 * actions and input, and draws and sounds nothing. */
package com.wiyun.engine.nodes;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Display;
import android.view.MotionEvent;

import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYSize;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the scene stack and, once attached to an activity, runs about 60 frames a second on the
 * main thread: the Scheduler's timers, then the running scene's tree. The engine's view hands it
 * the touches.
 */
public class Director {
	private static final Director instance = new Director();
	private final List<Scene> stack = new ArrayList<Scene>();
	private final Runnable frame = new Runnable() {
		public void run() {
			frame();
		}
	};
	private Activity activity;
	private WYSize windowSize;
	private Handler handler;
	private long lastFrame;
	private MenuItemSprite pressed;

	public static Director getInstance() {
		return instance;
	}

	/** Starts anew for this activity, with a window of width x height. */
	public void attach(Activity activity, float width, float height) {
		if (handler != null)
			handler.removeCallbacks(frame);
		this.activity = activity;
		windowSize = new WYSize(width, height);
		stack.clear();
		Scheduler.getInstance().timers.clear();
		handler = new Handler(Looper.getMainLooper());
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, 16);
	}

	public Context getContext() {
		return activity;
	}

	public WYSize getWindowSize() {
		return windowSize;
	}

	public Scene getRunningScene() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1);
	}

	private void frame() {
		long now = SystemClock.uptimeMillis();
		float dt = (now - lastFrame) / 1000f;
		lastFrame = now;
		Scheduler.getInstance().tick(dt);
		if (getRunningScene() != null)
			getRunningScene().step(dt);
		if (!stack.isEmpty())
			handler.postDelayed(frame, 16);
	}

	public void runWithScene(Scene scene) {
		stack.clear();
		start(scene);
	}

	public void pushScene(Scene scene) {
		exit(getRunningScene());
		start(scene);
	}

	public void replaceScene(Scene scene) {
		exit(stack.remove(stack.size() - 1));
		start(scene);
	}

	/** Popping the last scene ends the Director, and the activity finishes. */
	public void popScene() {
		exit(stack.remove(stack.size() - 1));
		if (stack.isEmpty())
			activity.finish();
		else
			enter(getRunningScene());
	}

	public void popSceneWithTransition(TransitionScene transition) {
		popScene();
	}

	private void start(Scene scene) {
		if (scene instanceof TransitionScene)
			scene = ((TransitionScene) scene).scene;
		stack.add(scene);
		enter(scene);
	}

	private void exit(Scene scene) {
		if (scene.virtualMethods != null)
			scene.virtualMethods.jOnExit();
	}

	private void enter(Scene scene) {
		if (scene.virtualMethods != null) {
			scene.virtualMethods.jOnEnter();
			scene.virtualMethods.jOnEnterTransitionDidFinish();
		}
	}

	public void onBackButton() {
		if (getRunningScene() != null)
			getRunningScene().onBackButton();
	}

	public void onLongPress(MotionEvent event) {
		Scene scene = getRunningScene();
		if (scene != null && scene.touchEnabled && scene.gestureEnabled)
			scene.onLongPress(event);
	}

	/**
	 * Each touch goes to the scene running when it arrives; a menu item pressed on down and
	 * released inside it on up is called.
	 */
	public void onTouch(MotionEvent event) {
		Scene scene = getRunningScene();
		if (scene == null || !scene.touchEnabled)
			return;
		Display display = activity.getWindowManager().getDefaultDisplay();
		int i = event.getActionIndex();
		float x = event.getX(i) / display.getWidth() * windowSize.width;
		float y = windowSize.height - event.getY(i) / display.getHeight() * windowSize.height;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			pressed = scene.itemAt(scene.x, scene.y, x, y);
			scene.wyTouchesBegan(event);
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			scene.wyTouchesPointerBegan(event);
			break;
		case MotionEvent.ACTION_MOVE:
			scene.wyTouchesMoved(event);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			MenuItemSprite item = pressed;
			pressed = null;
			scene.wyTouchesEnded(event);
			if (item != null && event.getActionMasked() == MotionEvent.ACTION_UP
					&& item == scene.itemAt(scene.x, scene.y, x, y))
				item.selector.invoke(0);
			break;
		}
	}
}
