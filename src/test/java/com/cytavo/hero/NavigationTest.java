/*
 * Drives the title, the tip page, the hero menu and the result board by taps and the back key.
 * Checks which scene runs, when the activity finishes, and that a hero's score reaches both the
 * menu's label and the saved record.
 */
package com.cytavo.hero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cytavo.hero.model.ArcherHero;
import com.cytavo.hero.model.Bird1;
import com.cytavo.hero.util.DataUtil;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.sound.AudioManager;

import org.junit.Test;

import java.util.Arrays;

public class NavigationTest extends GameTestBase {

	@Test
	public void tipOpensThePageAndAnyTapReturnsToTheTitle() {
		Scene title = scene();
		tap(700, 420);
		assertTrue(scene() instanceof TipScene);
		assertTrue(images(scene()).containsAll(Arrays.asList("example.jpg", "tip.png")));
		tap(100, 100);
		assertSame(title, scene());
	}

	@Test
	public void exitOrTheBackKeyOnTheTitleEndsTheGame() throws Exception {
		// (590, 160) is Exit; launch() then builds a new activity and title, so the back key is
		// checked on a fresh screen.
		tap(590, 160);
		assertTrue(activity.isFinishing());
		launch();
		assertFalse(activity.isFinishing());
		back();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aTapBesideEveryItemChangesNothing() {
		Scene title = scene();
		// Both taps miss every item: one is left of Tip at (700, 420), the other above Start at
		// (240, 220). The Director only calls an item that is under the finger on both down and
		// up.
		tap(100, 420);
		tap(240, 280);
		assertSame(title, scene());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void heroMenuOpensTheChosenHeroAndShowsItsNewBest() {
		tap(240, 220);
		MenuScene menu = (MenuScene) scene();
		assertTrue(images(menu).containsAll(Arrays.asList("menu_light0.png", "popup0.png",
				"popup4.png", "menu1.png", "menu5.png")));
		// There is one label for each hero, and index 1 starts at "0" because each test begins
		// with fresh preferences.
		assertEquals(5, menu.mScoreLabels.size());
		assertEquals("0", menu.mScoreLabels.get(1).str);
		// The child count is kept so that coming back from the game can be checked to add no nodes
		// to the menu.
		int nodes = menu.children.size();

		GameScene game = play(1);
		assertEquals(1, game.heroNumber);
		assertTrue(game.hero instanceof ArcherHero);
		assertTrue(images(game).containsAll(Arrays.asList("icon2.png", "button_gong1.png")));
		tap(400, 100);
		run(2.6);
		// A bird placed in front of the hero is hit by the attack button at (750, 320) within 0.2
		// s.
		place(game, new Bird1(), 460, 250);
		tap(750, 320);
		run(0.2);
		assertTrue(game.score > 0);

		// Back pops to the very same menu object, stops the spawn timer and brings back the title
		// music, and the round's score appears in the label and the record.
		back();
		assertSame(menu, scene());
		assertNull(game.createEnemyTimer);
		assertEquals(R.raw.backgroundsound1, AudioManager.backgroundMusic);
		assertEquals(String.valueOf(game.score), menu.mScoreLabels.get(1).str);
		assertEquals(String.valueOf(game.score), String.valueOf(DataUtil.getScoreRecord(1)));
		assertEquals(nodes, menu.children.size());
	}

	@Test
	public void resultBoardReplaysTheHeroOrReturnsToTheMenu() {
		GameScene game = playRound(3);
		loseRound(game);
		assertTrue(game.gameover);
		assertTrue(images(game).containsAll(Arrays.asList("result_board.png", "result_icon4.png")));

		// (520, 190) on the board is replay: a new round for hero 3 starts, and the old round's
		// spawn timer is gone.
		tap(520, 190);
		GameScene replay = (GameScene) scene();
		assertNotSame(game, replay);
		assertEquals(3, replay.heroNumber);
		assertNull(game.createEnemyTimer);

		// No tip page comes on the replay, so waiting out the countdown is enough; then (290, 190)
		// leads to the menu.
		run(2.6);
		loseRound(replay);
		tap(290, 190);
		assertTrue(scene() instanceof MenuScene);
		assertNull(replay.createEnemyTimer);
		assertEquals(R.raw.backgroundsound1, AudioManager.backgroundMusic);
	}
}
