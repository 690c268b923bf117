/*
 * A Hero variant with b1 frames, a six-frame walk that steps back through frames 3 and 2, a
 * two-frame hurt, and a narrower, taller hit box.
 */
package com.cytavo.hero.model;

import com.cytavo.hero.GameScene;

public class SwordHero extends Hero{

	public SwordHero(GameScene gameScene, int x, int y) {
		super(gameScene, x, y);
	}

	@Override
	protected void setDrawableIds() {
		this.standsIds = new String[] { "b1_stand" };
		this.walkIds = new String[] { "b1_walk1", "b1_walk2", "b1_walk3",
				"b1_walk4","b1_walk3","b1_walk2" };
		this.attackIds = new String[] { "b1_attack1", "b1_attack2",
				"b1_attack3" };
		this.hurtIds = new String[] { "b1_hurt","b1_hurt" };
		this.buttonIds = new String[] { "button_jian1", "button_jian2" };
		this.clothIds = new String[] { "cloth11", "cloth12" };
		// Facing right, the box spans x+44 to x+67 and y+10 to y+96.
		x1 = 44;
		x2 = 67;
		y1 = 10;
		y2 = 96;
	}
}
