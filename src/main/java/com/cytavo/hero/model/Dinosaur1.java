package com.cytavo.hero.model;

public class Dinosaur1 extends Enemy {

	@Override
	protected void setDrawableIds() {
		spriteTime = 0.1f;
		enemyIds = new String[] { "dinosaur_a1", "dinosaur_a2", "dinosaur_a3",
				"dinosaur_a4" };
		scale = 0.5f;
		attackedCX = 50;
		attackedCY = 31;
		
		// These replace the random fly_speed and score that the Enemy constructor draws first.
		fly_speed = 5f;
		score = 50;
	}
}
