/*
 * Configures a boss with two lives, speed 5 and score 100, replacing the constructor's random
 * values.
 */
package com.cytavo.hero.model;

public class Boss1 extends Enemy {

	@Override
	protected void setDrawableIds() {
		spriteTime = 0.1f;
		enemyIds = new String[] { "boss_a1", "boss_a2", "boss_a3", "boss_a4" };
		scale = 0.6f;
		attackedCX = 60;
		attackedCY = 38;

		fly_speed = 5f;
		score = 100;
		isBoss = true;
		life = 2;
	}
}
