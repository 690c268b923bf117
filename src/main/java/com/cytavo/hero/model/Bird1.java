/*
 * Configures a two-frame enemy at half scale that keeps its random speed and score.
 */
package com.cytavo.hero.model;

public class Bird1 extends Enemy {

	@Override
	protected void setDrawableIds() {
		enemyIds = new String[] { "ebird1", "ebird2" };
		scale = 0.5f;
		attackedCX = 41;
		attackedCY = 22;
	}
}
