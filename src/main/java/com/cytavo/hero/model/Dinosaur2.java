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
		
		// The Enemy constructor assigns fly_speed and score after this method runs.
		fly_speed = 5f;
		score = 50;
	}
}
