/*
 * Plays every screen under the mainland Chinese and the Taiwan locales and checks that each shows
 * image files carrying the locale's mark, such as "title_cn.png", and that the title drops the
 * unmarked title.png.
 */
package com.cytavo.hero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class LocaleTest extends GameTestBase {

	@Test
	@Config(qualifiers = "zh-rCN")
	public void chinaSeesItsOwnArtOnEveryScreen() throws Exception {
		walkThrough("_cn");
	}

	@Test
	@Config(qualifiers = "zh-rTW")
	public void taiwanSeesItsOwnArtOnEveryScreen() throws Exception {
		walkThrough("_tw");
	}

	/**
	 * The order is title, tip page, back to the title, Start, hero menu, the first hero's round,
	 * then a lost round so that the result board's art is on screen.
	 */
	private void walkThrough(String mark) throws Exception {
		shows(mark, "title", "start_0", "exit_0", "tip_0");
		assertFalse(images(scene()).contains("title.png"));
		tap(700, 420);
		assertTrue(scene() instanceof TipScene);
		assertTrue(images(scene()).contains("example" + mark + ".jpg"));
		shows(mark, "tip");
		// Any tap leaves the tip page for the title, and (240, 220) is then Start.
		tap(400, 240);
		tap(240, 220);
		assertTrue(scene() instanceof MenuScene);
		shows(mark, "choose");
		tap(120, 200);
		GameScene game = (GameScene) scene();
		shows(mark, "tip", "score");
		tap(400, 100);
		run(2.6);
		loseRound(game);
		assertEquals(game, scene());
		shows(mark, "gameover", "result_score", "result_record", "result_replay1", "result_menu1");
	}

	private static void shows(String mark, String... names) {
		// The name with its mark is the failure message, so a missing file is named.
		for (String name : names)
			assertTrue(name + mark, images(scene()).contains(name + mark + ".png"));
	}
}
