/*
 * Configures a six-frame enemy at 0.8 scale whose frames play forward and then back.
 */
package com.cytavo.hero.model;

public class Bird2 extends Enemy {

	@Override
	protected void setDrawableIds() {
		spriteTime = 0.1f;
		enemyIds = new String[] { "ebird5", "ebird6", "ebird7", "ebird8",
				"ebird7", "ebird6", };
		scale = 0.8f;
		attackedCX = 40;
		attackedCY = 28;
	}
}
