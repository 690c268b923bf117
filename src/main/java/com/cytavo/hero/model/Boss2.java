/*
 * Configures a boss with three lives, speed 4 and score 150, replacing the constructor's random
 * values.
 */
package com.cytavo.hero.model;

public class Boss2 extends Enemy {

	@Override
	protected void setDrawableIds() {
		spriteTime = 0.1f;
		enemyIds = new String[] { "boss_b1", "boss_b2", "boss_b3", "boss_b4" };
		scale = 0.6f;
		attackedCX = 60;
		attackedCY = 38;

		fly_speed = 4f;
		score = 150;
		isBoss = true;
		life = 3;
	}
}
