/*
 * Defines an archer hero whose attack reach grows over the attack animation instead of staying
 * fixed. showAttack runs one pass of a ten-frame animation, and its frame callback copies the
 * matching reach from x2s into x2. setAttackDistance measures x2 out from the standing sprite on
 * the side the hero faces. A timer fires resumeCanAttack after the animation's length, and it sets
 * x2 back to zero.
 */
package com.cytavo.hero.model;

import com.cytavo.hero.GameScene;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.Repeat;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Scheduler;
import com.wiyun.engine.nodes.Timer;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

public class ArcherHero extends Hero {

	/**
	 * Reach for each attack frame, looked up by frame index; its ten entries line up with the ten
	 * attackIds.
	 */
	int[] x2s = new int[] { 64, 64, 64, 64, 80, 80, 80, 99, 130, 170 };

	public ArcherHero(GameScene gameScene, int x, int y) {
		super(gameScene, x, y);
	}

	@Override
	protected void setDrawableIds() {
		standsIds = new String[] { "b2_stand" };
		walkIds = new String[] { "b2_walk1", "b2_walk2", "b2_walk3",
				"b2_walk4", "b2_walk3", "b2_walk2", };
		attackIds = new String[] { "b2_attack1", "b2_attack1", "b2_attack1",
				"b2_attack1", "b2_attack2", "b2_attack2", "b2_attack2",
				"b2_attack3", "b2_attack4", "b2_attack5" };
		hurtIds = new String[] { "b2_hurt", "b2_hurt" };
		attackFrameTime = 0.05f;
		buttonIds = new String[] { "button_gong1", "button_gong2" };
		clothIds = new String[] { "cloth21", "cloth22" };

		x1 = 24;
		x2 = 170;
		y1 = 52;
		y2 = 81;
	}

	@Override
	public void resumeCanAttack(float dt) {
		super.resumeCanAttack(dt);

		// With x2 at zero there is no reach until the next attack's frame callback sets it again.
		x2 = 0;
	}

	@Override
	public void setAttackDistance() {
		if (direction == Direction.RIGHT) {
			// Example: standing at x 300 on frame 7, x2 is 99, so attackX2 becomes 399.
			attackX2 = stand.getPositionX() + x2;
		} else {
			attackX1 = stand.getPositionX() - x2;
		}
	}

	@Override
	public synchronized void showAttack() {
		// Leaves an attack already under way alone, so a second timer and animation are never
		// stacked on it.
		if (attack.isVisible() || isAttacking) {
			return;
		}
		TargetSelector mSelector1 = new TargetSelector(this,
				"resumeCanAttack(float)", new Object[] { 0.0f });
		// The interval is 0.05 s times 10 frames, 0.5 s, the same as the animation's length.
		resumeAttackTimer = new Timer(mSelector1, attackFrameTime * attackIds.length);
		resumeAttackTimer.autoRelease();
		Scheduler.getInstance().schedule(resumeAttackTimer);

		isAttacking = true;
		button.setTexture(Texture2D.makePNG(buttonIds[1]));

		stand.setVisible(false);
		walk.setVisible(false);
		attack.setVisible(true);
		hurt.setVisible(false);

		Animation anim = (Animation) new Animation(0, attackFrameTime,
				attackIds).autoRelease();
		// the attack reach grows with the animation frame
		anim.setCallback(new Animation.IAnimationCallback() {
			@Override
			public void onAnimationFrameChanged(int sequence, int frame) {
				// Frames past the table keep the longest reach, 170.
				if (frame >= x2s.length) {
					x2 = x2s[x2s.length - 1];
				} else {
					x2 = x2s[frame];
				}
			}

			@Override
			public void onAnimationEnded(int sequence) {

			}
		});
		Action action = (Action) Repeat.make(
				(Animate) Animate.make(anim).autoRelease(), 1).autoRelease();
		attack.runAction(action);
	}
}
