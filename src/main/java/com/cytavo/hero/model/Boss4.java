/*
 * Configures a boss with four lives, speed 5 and score 200, replacing the constructor's random
 * values.
 */
package com.cytavo.hero.model;

public class Boss4 extends Enemy {

	@Override
	protected void setDrawableIds() {
		spriteTime = 0.1f;
		enemyIds = new String[] { "boss_d1", "boss_d2", "boss_d3", "boss_d4" };
		scale = 0.6f;
		attackedCX = 60;
		attackedCY = 38;

		fly_speed = 5f;
		score = 200;
		isBoss = true;
		life = 4;
	}
}
