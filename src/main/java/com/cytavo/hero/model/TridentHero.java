/*
 * A Hero variant with b3 frames, its own button and cloth images, a two-frame attack giving a 0.4
 * s lock, and its own hit box.
 */
package com.cytavo.hero.model;

import com.cytavo.hero.GameScene;

public class TridentHero extends Hero{

	public TridentHero(GameScene gameScene, int x, int y) {
		super(gameScene, x, y);
	}

	@Override
	protected void setDrawableIds() {
		this.standsIds = new String[] { "b3_stand" };
		this.walkIds = new String[] { "b3_walk1", "b3_walk2", "b3_walk3",
				"b3_walk4","b3_walk3","b3_walk2" };
		this.attackIds = new String[] { "b3_attack2","b3_attack3"};
		this.hurtIds = new String[] { "b3_hurt","b3_hurt"};
		this.buttonIds = new String[] { "button_ji1", "button_ji2" };
		this.clothIds = new String[] { "cloth31", "cloth32" };
		// Assigned after Hero's field initializer has run, so 0.58 holds; facing left it becomes
		// 0.42.
		fireCenterX = 0.58f;
		x1 = 25;
		x2 = 56;
		y1 = 13;
		y2 = 88;
	}
}
