/*
 * Checks the points each enemy kind adds: a dinosaur and a boss always add their own fixed
 * amounts, while birds struck one after another add differing amounts.
 */
package com.cytavo.hero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cytavo.hero.model.Bird1;
import com.cytavo.hero.model.Boss1;
import com.cytavo.hero.model.Dinosaur1;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

public class EnemyScoreTest extends GameTestBase {

	@Test
	public void bossesAndDinosaursKeepTheirOwnScoreWhileBirdsVary() {
		GameScene game = playRound(0);
		strike(game, new Dinosaur1());
		assertEquals(50, game.score);
		Boss1 boss = new Boss1();
		// The boss survives the first strike and dies on the second, so the score goes from 50 to
		// 150.
		strike(game, boss);
		strike(game, boss);
		assertTrue(boss.isKilled);
		assertEquals(150, game.score);

		Set<Integer> birds = new HashSet<Integer>();
		// Up to 12 fresh birds are struck, stopping as soon as two different gains are seen; the
		// assertion then needs exactly two.
		for (int i = 0; i < 12 && birds.size() < 2; i++) {
			int before = game.score;
			strike(game, new Bird1());
			birds.add(game.score - before);
		}
		assertEquals(2, birds.size());
	}
}
