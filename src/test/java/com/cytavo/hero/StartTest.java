/*
 * Checks that the launcher's activity opens the title scene with the title music, a three-item
 * menu at fixed places and scales, and a title image that slides into place.
 */
package com.cytavo.hero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wiyun.engine.nodes.Menu;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.sound.AudioManager;

import org.junit.Test;

public class StartTest extends GameTestBase {

	@Test
	public void launcherOpensTheTitleScreen() throws Exception {
		assertTrue(activity instanceof Skeleton);
		assertTrue(scene() instanceof TitleScene);
		assertEquals(R.raw.backgroundsound1, AudioManager.backgroundMusic);

		Menu menu = child(scene(), Menu.class);
		// Each row is x, y and scaleX for Start, Exit and Tip in menu order; these are the points
		// the other tests tap.
		float[][] items = { { 240, 220, 1 }, { 590, 160, 0.9f }, { 700, 420, 0.8f } };
		assertEquals(3, menu.children.size());
		for (int i = 0; i < 3; i++) {
			Node item = menu.children.get(i);
			assertEquals(items[i][0], item.getPositionX(), 0);
			assertEquals(items[i][1], item.getPositionY(), 0);
			assertEquals(items[i][2], (float) get(item, "scaleX"), 0);
		}

		// The title image is the scene's second child. At 0.5 s it is near y 445, within 10, and
		// by 2.5 s it rests at (400, 340).
		Sprite title = (Sprite) scene().children.get(1);
		assertEquals("title.png", title.texture.name);
		run(0.5);
		assertEquals(445, title.getPositionY(), 10);
		run(2);
		assertEquals(400, title.getPositionX(), 0);
		assertEquals(340, title.getPositionY(), 0);
	}
}
