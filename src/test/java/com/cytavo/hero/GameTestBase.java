package com.cytavo.hero;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cytavo.hero.model.Bird1;
import com.cytavo.hero.model.Enemy;
import com.cytavo.hero.util.DataUtil;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

/** Launches the game as the launcher does and plays it through the engine's view. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected Activity activity;
	protected View view;

	@Before
	public void launch() throws Exception {
		// DataUtil keeps the first activity's preferences; each test starts with fresh ones
		set(DataUtil.class, null, "_preferences", null);
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.cytavo.hero");
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		activity = Robolectric.buildActivity(launcher, intent).setup().get();
		view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	protected static Scene scene() {
		return Director.getInstance().getRunningScene();
	}

	protected static void run(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** A touch at window point (x, y), origin bottom-left, sent as display pixels. */
	protected MotionEvent touch(int action, float x, float y) {
		Display display = activity.getWindowManager().getDefaultDisplay();
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x / 800 * display.getWidth(),
				(480 - y) / 480 * display.getHeight(), 0);
		view.dispatchTouchEvent(e);
		return e;
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	protected void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** From the title: Start, then hero index (0 to 4) in the hero menu. */
	protected GameScene play(int index) {
		float[] xs = { 120, 250, 450, 550, 730 };
		float[] ys = { 200, 260, 220, 350, 240 };
		tap(240, 220);
		tap(xs[index], ys[index]);
		return (GameScene) scene();
	}

	/** Past the first round's tip page and the countdown. */
	protected GameScene playRound(int index) {
		GameScene game = play(index);
		tap(400, 100);
		run(2.6);
		return game;
	}

	/** Puts the enemy's sprite at (x, y) in the round, as if it had flown there. */
	protected static <E extends Enemy> E place(GameScene game, E enemy, float x, float y) {
		child(enemy, Sprite.class).setPosition(x, y);
		game.addChild(enemy);
		game.enemyList.add(enemy);
		return enemy;
	}

	/** Birds reach the hero, one after another, until the round ends and its board has dropped in. */
	protected static void loseRound(GameScene game) {
		for (int i = 0; i < 6 && !game.gameover; i++) {
			place(game, new Bird1(), game.hero.getPositionX(), game.hero.getPositionY() + 50);
			run(1.1);
		}
		run(1.2);
	}

	/** Takes the enemies that spawned by chance out of the round. */
	protected static void clear(GameScene game) {
		for (Enemy enemy : game.enemyList)
			game.removeChild(enemy, true);
		game.enemyList.clear();
	}

	/** Clears the round of other enemies, puts this one in front of the hero and attacks. */
	protected void strike(GameScene game, Enemy enemy) {
		clear(game);
		place(game, enemy, 465, 250);
		tap(750, 320);
		run(1.05);
	}

	/** The first sprite in node's tree that shows the image file. */
	protected static Sprite sprite(Node node, String image) {
		if (node instanceof Sprite && image.equals(((Sprite) node).texture.name))
			return (Sprite) node;
		for (Node c : node.children) {
			Sprite found = sprite(c, image);
			if (found != null)
				return found;
		}
		return null;
	}

	/** The image files shown in node's tree. */
	protected static Set<String> images(Node node) {
		Set<String> names = new HashSet<String>();
		if (node instanceof Sprite && ((Sprite) node).texture.name != null)
			names.add(((Sprite) node).texture.name);
		for (Node c : node.children)
			names.addAll(images(c));
		return names;
	}

	/** The first child of node of the given class. */
	protected static <T extends Node> T child(Node node, Class<T> type) {
		for (Node c : node.children)
			if (type.isInstance(c))
				return type.cast(c);
		return null;
	}

	@SuppressWarnings("unchecked")
	protected static <T> T get(Object target, String name) throws Exception {
		return (T) field(target.getClass(), name).get(target);
	}

	protected static void set(Class<?> type, Object target, String name, Object value)
			throws Exception {
		field(type, name).set(target, value);
	}

	private static Field field(Class<?> type, String name) throws Exception {
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}
}
