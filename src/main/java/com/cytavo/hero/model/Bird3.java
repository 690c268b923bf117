/*
 * Configures a six-frame enemy at 0.8 scale whose frames play forward and then back.
 */
package com.cytavo.hero.model;

public class Bird3 extends Enemy {

	@Override
	protected void setDrawableIds() {
		spriteTime = 0.1f;
		enemyIds = new String[] { "ebird9", "ebird10", "ebird11", "ebird12",
				"ebird11", "ebird10", };
		scale = 0.8f;
		attackedCX = 36;
		attackedCY = 22;
	}
}
