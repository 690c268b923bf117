/*
 * Plays rounds through the base helpers and checks the round's rules: the first-run tip page, the
 * Ready/Go countdown and spawning, joystick steering, attack and thunder, lives and the flying
 * heart, and the score thresholds that speed spawning or bring a boss wave. The hero's private
 * flashLevel is read by reflection through flash().
 */
package com.cytavo.hero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.cytavo.hero.model.Bird1;
import com.cytavo.hero.model.Boss1;
import com.cytavo.hero.model.Boss2;
import com.cytavo.hero.model.Dinosaur1;
import com.cytavo.hero.model.Enemy;
import com.cytavo.hero.util.DataUtil;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.sound.AudioManager;

import org.junit.Test;

public class RoundTest extends GameTestBase {

	@Test
	public void theFirstRoundWaitsBehindTheTipPage() throws Exception {
		// On a first run the tip page holds the round: for 5 s no enemy spawns. Tapping (400, 100)
		// hides it, clears the first-run flag and shows Ready. The bar starts at 10.
		GameScene game = play(0);
		assertTrue(game.tipPage.isVisible());
		assertEquals(10f, flash(game), 0);
		run(5);
		assertTrue(game.enemyList.isEmpty());
		tap(400, 100);
		assertFalse(game.tipPage.isVisible());
		assertFalse(DataUtil.isFirstRun());
		assertNotNull(sprite(game, "ready.png"));

		// Back to the menu and the same hero again: this time the round has no tip page at all.
		back();
		tap(120, 200);
		GameScene later = (GameScene) scene();
		assertNull(later.tipPage);
		assertNotNull(sprite(later, "ready.png"));
	}

	@Test
	public void theCountdownStartsTheSpawnsAndEnemiesFlyAcross() {
		GameScene game = play(0);
		tap(400, 100);
		// At 1 s Ready is mid-fade, with alpha strictly between 0 and 255, and Go is not up yet.
		// At 1.6 s Go is shown, and the music changes from 0 to o2 only by 2.6 s.
		run(1);
		int alpha = sprite(game, "ready.png").getAlpha();
		assertTrue(alpha > 0 && alpha < 255);
		assertNull(sprite(game, "go.png"));
		run(0.6);
		assertNotNull(sprite(game, "go.png"));
		assertEquals(0, AudioManager.backgroundMusic);
		run(1);
		assertEquals(R.raw.o2, AudioManager.backgroundMusic);
		assertTrue(game.enemyList.isEmpty());

		// Two seconds later the first enemy is within 40 of the left or right edge but not on it.
		// After two more seconds a second one is out, and 9 s after that the first has left both
		// the list and the tree.
		run(2);
		Enemy first = game.enemyList.get(0);
		float x = first.getPositionX();
		assertTrue(Math.min(x, 800 - x) < 40 && x != 0 && x != 800);
		run(2);
		assertEquals(2, game.enemyList.size());
		run(9);
		assertFalse(game.enemyList.contains(first));
		assertNull(first.parent);
	}

	@Test
	public void theJoystickWalksTheHeroWhileHeld() throws Exception {
		GameScene game = playRound(0);
		// Holding (180, 240) works the joystick: after 1 s it is turned 90 degrees and the hero
		// has walked right from x 400 past 550, with y staying at 200.
		touch(MotionEvent.ACTION_DOWN, 180, 240);
		run(1);
		assertEquals(90f, (float) get(game.handdown, "rotation"), 0.01);
		assertTrue(game.hero.getPositionX() > 550);
		assertEquals(200, game.hero.getPositionY(), 1);
		assertTrue(((Node) get(game.hero, "walk")).isVisible());

		// After the finger moves to (300, 240), the hero's x is unchanged over 0.5 s. Lifting the
		// finger turns the joystick back to 0 and shows the standing sprite.
		touch(MotionEvent.ACTION_MOVE, 300, 240);
		run(0.1);
		float x = game.hero.getPositionX();
		run(0.5);
		assertEquals(x, game.hero.getPositionX(), 0);
		touch(MotionEvent.ACTION_UP, 300, 240);
		assertEquals(0f, (float) get(game.handdown, "rotation"), 0);
		assertTrue(((Node) get(game.hero, "stand")).isVisible());
	}

	@Test
	public void anAttackKillsWhatIsInItsBox() throws Exception {
		DataUtil.setFirstRun(false);
		GameScene game = playRound(0);
		// At (465, 250) the bird is inside the attack's box. The button shows its pressed image at
		// once, and after 0.05 s the kill sets the score, the label and the record. The bar drops
		// from 10 to 5.5.
		Bird1 bird = place(game, new Bird1(), 465, 250);
		tap(750, 320);
		assertTrue(game.hero.isAttacking);
		assertEquals("button_jian2.png", ((Sprite) get(game.hero, "button")).texture.name);
		run(0.05);
		assertTrue(bird.isKilled);
		assertEquals(bird.score, game.score);
		assertEquals(String.valueOf(bird.score), game.mScoreLabel.str);
		assertEquals(game.score, DataUtil.getScoreRecord(0));
		assertEquals(5.5f, flash(game), 0);
		// The score sprite is the node added right after the bird. Over 1.5 s it rises from y 250
		// to 275 while the bird is removed.
		Sprite plus = (Sprite) game.children.get(game.children.indexOf(bird) + 1);
		assertEquals(250, plus.getPositionY(), 1);
		run(1.5);
		assertEquals(275, plus.getPositionY(), 0);
		assertFalse(game.enemyList.contains(bird));
		assertNull(bird.parent);
		assertFalse(game.hero.isAttacking);
	}

	@Test
	public void aRecordThatIsNotBeatenStays() {
		// A preset record of 1000 is kept, since one bird cannot beat it.
		DataUtil.setScoreRecord(0, 1000);
		GameScene game = playRound(0);
		strike(game, new Bird1());
		assertTrue(game.score > 0);
		assertEquals(1000, DataUtil.getScoreRecord(0));
	}

	@Test
	public void theArchersReachGrowsWithItsShot() {
		GameScene game = playRound(1);
		tap(750, 320);
		run(0.6);
		// With fly_speed at 0 the bird holds still at x 560, 95 past where strike() places
		// targets. Right after the archer's first shot and 0.6 s of waiting, a new attack has not
		// hit it by 0.2 s but has by 0.48 s.
		Bird1 far = place(game, new Bird1(), 560, 250);
		far.fly_speed = 0;
		tap(750, 320);
		run(0.2);
		assertFalse(far.isKilled);
		run(0.28);
		assertTrue(far.isKilled);
	}

	@Test
	public void aSecondFingerAttacksWhileTheFirstSteers() {
		GameScene game = playRound(0);
		MotionEvent steer = touch(MotionEvent.ACTION_DOWN, 180, 240);
		run(0.2);
		assertTrue(game.hero.getPositionX() > 400);
		MotionEvent.PointerProperties[] ids = { new MotionEvent.PointerProperties(),
				new MotionEvent.PointerProperties() };
		ids[1].id = 1;
		MotionEvent.PointerCoords[] at = { new MotionEvent.PointerCoords(),
				new MotionEvent.PointerCoords() };
		at[0].x = steer.getX();
		at[0].y = steer.getY();
		// the attack button at (750, 320), in pixels scaled as the steering finger's (180, 240)
		at[1].x = steer.getX() * 750 / 180;
		at[1].y = steer.getY() * (480 - 320) / (480 - 240);
		long now = SystemClock.uptimeMillis();
		// A pointer-down for pointer index 1, with two pointers, while the first finger is still
		// down.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_POINTER_DOWN
				| (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
		assertTrue(game.hero.isAttacking);
	}

	@Test
	public void thunderOnAFullBarStrikesEveryEnemy() throws Exception {
		GameScene game = playRound(0);
		// The thunder button at (750, 200) on a full bar kills the enemies in both far corners and
		// empties the bar at once. Thunder ends within 1 s, and a second tap on the empty bar
		// starts none.
		Enemy bird = place(game, new Bird1(), 100, 400);
		Enemy dinosaur = place(game, new Dinosaur1(), 700, 60);
		tap(750, 200);
		assertTrue(game.hero.isThunder);
		assertEquals(0f, flash(game), 0);
		run(0.05);
		assertTrue(bird.isKilled && dinosaur.isKilled);
		assertEquals(bird.score + dinosaur.score, game.score);
		assertEquals(0f, flash(game), 0);
		run(1);
		assertFalse(game.hero.isThunder);
		tap(750, 200);
		assertFalse(game.hero.isThunder);
	}

	@Test
	public void aTapOutsideEveryButtonDoesNothing() throws Exception {
		GameScene game = playRound(0);
		// (500, 400) hits no button: the hero stays at x 400 and the bar stays full at 10.
		tap(500, 400);
		run(0.5);
		assertFalse(game.hero.isAttacking || game.hero.isThunder);
		assertEquals(400, game.hero.getPositionX(), 0);
		assertEquals(10f, flash(game), 0);
	}

	@Test
	public void eachHitCostsALifeUntilTheRoundEnds() {
		GameScene game = playRound(0);
		// Each of three rounds places a bird on the hero, which costs one life. A second bird 0.05
		// s later, during the hurt, costs none, and the 1 s wait ends the hurt. After the third
		// life is gone the round is over and the result board shows.
		for (int life = 2; life >= 0; life--) {
			clear(game);
			place(game, new Bird1(), 400, 250);
			run(0.05);
			assertEquals(life, game.lifeTable.getLife(), 0);
			assertTrue(game.hero.isHurting);
			place(game, new Bird1(), 400, 250);
			run(0.05);
			assertEquals(life, game.lifeTable.getLife(), 0);
			assertFalse(game.gameover);
			run(1);
		}
		assertTrue(game.gameover);
		assertNotNull(sprite(game, "result_board.png"));
	}

	@Test
	public void aHeartCaughtDuringTheLastHurtRefillsTheBar() {
		GameScene game = playRound(0);
		for (int hit = 0; hit < 3; hit++) {
			clear(game);
			place(game, new Bird1(), 400, 250);
			// The first two hits wait out the hurt; the third is checked after only 0.05 s, so the
			// hero is still hurting with no life and the red bar is hidden.
			run(hit < 2 ? 1.1 : 0.05);
		}
		assertFalse(game.lifeTable.red.isVisible());
		clear(game);
		// A heart forced onto the hero during that last hurt restores one life, and after 1 s the
		// round goes on.
		game.isFlyingHeart = true;
		game.flyHeart.setVisible(true);
		game.flyHeart.setPosition(400, 250);
		run(1);
		assertEquals(1, game.lifeTable.getLife(), 0);
		assertFalse(game.gameover);
		assertTrue(game.lifeTable.red.isVisible());
	}

	@Test
	public void pastEachThousandSpawningSpeedsUpAndAHeartFlies() {
		GameScene game = playRound(0);
		// One hit leaves 2 lives. From 995, a bird crosses 1000: the spawn interval becomes 1.8,
		// speedup.png shows and a heart flies. Moving the heart onto the hero makes 3 lives.
		place(game, new Bird1(), 400, 250);
		run(1.1);
		assertEquals(2, game.lifeTable.getLife(), 0);
		game.score = 995;
		strike(game, new Bird1());
		assertEquals(1.8f, game.interval, 0.001);
		assertNotNull(sprite(game, "speedup.png"));
		assertTrue(game.flyHeart.isVisible());
		game.flyHeart.setPosition(400, 250);
		run(0.05);
		assertEquals(3, game.lifeTable.getLife(), 0);
		assertFalse(game.flyHeart.isVisible());
	}

	@Test
	public void aBossWaveComesPastThreeHundredAndClears() throws Exception {
		GameScene game = playRound(0);
		// From 295, a bird crosses 300: boss time starts, the spawn timer's interval becomes 3,
		// boss_coming.png shows and backgroundsound2 plays. After 1 s the two bosses are the last
		// two in the list.
		game.score = 295;
		strike(game, new Bird1());
		assertTrue(game.inBossTime);
		assertEquals(3f, (float) get(game.createEnemyTimer, "interval"), 0);
		assertNotNull(sprite(game, "boss_coming.png"));
		assertEquals(R.raw.backgroundsound2, AudioManager.backgroundMusic);
		run(1);
		assertEquals(2, game.bossNum);
		Boss1 boss1 = (Boss1) game.enemyList.get(game.enemyList.size() - 2);
		Boss2 boss2 = (Boss2) game.enemyList.get(game.enemyList.size() - 1);

		// A single strike pushes Boss1 back past x 475 and hurts it without a kill. The 1.05 s
		// wait lets the hurt pass, so the next strike kills it.
		place(game, boss1, 465, 250);
		tap(750, 320);
		run(0.02);
		assertTrue(boss1.getPositionX() > 475);
		assertTrue(boss1.isHurting && !boss1.isKilled);
		run(1.05);
		strike(game, boss1);
		assertTrue(boss1.isKilled);
		assertTrue(game.inBossTime);
		// Boss2 takes three strikes. Only when both bosses are dead does boss time end, and the
		// timer then goes back to the round's interval.
		for (int i = 0; i < 3; i++)
			strike(game, boss2);
		assertTrue(boss2.isKilled);
		assertFalse(game.inBossTime);
		assertNotNull(sprite(game, "boss_clear.png"));
		assertEquals(game.interval, (float) get(game.createEnemyTimer, "interval"), 0);
	}

	private static float flash(GameScene game) throws Exception {
		return get(game.hero, "flashLevel");
	}
}
