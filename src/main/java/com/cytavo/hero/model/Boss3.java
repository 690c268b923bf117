/*
 * Configures a boss with three lives, speed 4 and score 150, replacing the constructor's random
 * values.
 */
package com.cytavo.hero.model;

public class Boss3 extends Enemy {

	@Override
	protected void setDrawableIds() {
		spriteTime = 0.1f;
		enemyIds = new String[] { "boss_c1", "boss_c2", "boss_c3", "boss_c4" };
		scale = 0.6f;
		attackedCX = 60;
		attackedCY = 38;

		fly_speed = 4f;
		score = 150;
		isBoss = true;
		life = 3;
	}
}
