/*
 * Configures the axe hero with its images, a two-frame attack, fixed hit box bounds x1..x2 and
 * y1..y2, and fireCenterX of 0.55.
 */
package com.cytavo.hero.model;

import com.cytavo.hero.GameScene;

public class AxeHero extends Hero {

	public AxeHero(GameScene gameScene, int x, int y) {
		super(gameScene, x, y);
	}

	@Override
	protected void setDrawableIds() {
		standsIds = new String[] { "b4_stand" };
		// Frames 3 and 2 repeat, so the six-step walk goes forward and then back.
		walkIds = new String[] { "b4_walk1", "b4_walk2", "b4_walk3",
				"b4_walk4", "b4_walk3", "b4_walk2", };
		attackIds = new String[] { "b4_attack1", "b4_attack2" };
		hurtIds = new String[] { "b4_hurt", "b4_hurt" };
		buttonIds = new String[] { "button_fu1", "button_fu2" };
		clothIds = new String[] { "cloth41", "cloth42" };

		fireCenterX = 0.55f;
		x1 = 17;
		x2 = 55;
		y1 = 10;
		y2 = 90;
	}
}
