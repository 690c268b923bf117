package com.cytavo.hero.model;

public class Dinosaur2 extends Enemy {

	@Override
	protected void setDrawableIds() {
		spriteTime = 0.1f;
		enemyIds = new String[] { "dinosaur_b1", "dinosaur_b2", "dinosaur_b3",
				"dinosaur_b4" };
		scale = 0.5f;
		attackedCX = 50;
		attackedCY = 31;
		
		// These replace the random fly_speed and score that the Enemy constructor draws first.
		fly_speed = 5f;
		score = 50;
	}
}
