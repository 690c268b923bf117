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
		
		// The Enemy constructor assigns fly_speed and score after this method runs.
		fly_speed = 5f;
		score = 50;
	}
}
