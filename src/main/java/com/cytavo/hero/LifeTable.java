/*
 * Draws a three-heart life bar and keeps a life count that addLife and loseLife hold between 0 and
 * 3. Two sprites share a top-left anchor at (640, 470). setLifeRect clips the red one to the first
 * 41*life pixels and the empty one to the rest, and addLife also plays a one-shot heart animation.
 */
package com.cytavo.hero;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.Repeat;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYRect;

public class LifeTable extends Layer {

	Sprite white;
	Sprite red;
	float life = 3;
	
	public LifeTable() {
		super();
		white = Sprite.make("life_empty");
		this.addChild(white);
		white.setAnchor(0, 1);
		white.setPosition(640, 470);
		white.autoRelease();
		red = Sprite.make("life_full");
		this.addChild(red);
		red.setAnchor(0, 1);
		red.setPosition(640, 470);
		red.autoRelease();
		setLifeRect();
	}

	public void loseLife() {
		life = life - 1;
		if (life <= 0) {
			life = 0;
		}
		setLifeRect();
	}

	public void addLife() {
		life = life + 1;
		if (life >= 3) {
			life = 3;
		}
		setLifeRect();
		Sprite addHeart = Sprite.make("transparent");
		Animation anim = new Animation(0, 0.1f, "heart_add4",
				"heart_add3", "heart_add2", "heart_add1", "heart_add0",
				"heart1");
		anim.autoRelease();
		Animate a = Animate.make(anim);
		a.autoRelease();
		Action run = Repeat.make(a, 1);
		run.autoRelease();
		addHeart.runAction(run);
		addHeart.autoRelease();
		// Set after life is updated, so life 2 gives x 702.5, which lies over the second heart.
		addHeart.setPosition(620.5f + 41 * life, 449.5f);
		this.addChild(addHeart);
	}

	public float getLife() {
		return life;
	}

	public void setLife(int l) {
		life = l;
		setLifeRect();
	}

	/**
	 * Each heart is 41 px wide, 123 for three; with life 2 red shows x 640..722 and the empty
	 * sprite 722..763. At 0 red is hidden instead of clipped to zero width.
	 */
	private void setLifeRect() {
		if (life <= 0) {
			red.setVisible(false);
			white.setClipRect(WYRect.make(640, 429, 123, 41));
		} else {
			red.setVisible(true);
			white.setClipRect(WYRect.make(640 + 41 * life, 429, 123 - 41
					* life, 41));
			red.setClipRect(WYRect.make(640, 429, 41 * life, 41));
		}
	}
	
}
