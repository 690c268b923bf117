/*
 * Configures the dagger hero with its stand, six-step walk, two-frame attack, hurt, button and
 * cloth images, and fixed hit box bounds x1..x2 and y1..y2. It overrides nothing else.
 */
package com.cytavo.hero.model;

import com.cytavo.hero.GameScene;

public class DaggerHero extends Hero {

	public DaggerHero(GameScene gameScene,int x, int y) {
		super(gameScene,x,y);
	}

	@Override
	protected void setDrawableIds() {
		standsIds = new String[] { "b5_stand" };
		walkIds = new String[] { "b5_walk1", "b5_walk2", "b5_walk3",
				"b5_walk4", "b5_walk3", "b5_walk2", };
		attackIds = new String[] { "b5_attack1", "b5_attack2" };
		hurtIds = new String[] { "b5_hurt", "b5_hurt" }; 
		buttonIds = new String[] { "button_dao1", "button_dao2" };
		clothIds = new String[] { "cloth51", "cloth52" };
		
		x1 = 24;
		x2 = 58;
		y1 = 10;
		y2 = 94;
	}
}
