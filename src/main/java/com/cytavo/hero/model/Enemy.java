/*
 * Models one enemy sprite that enters from a random side, crosses the screen with a wandering
 * vertical drift, and is hit or killed. The constructor randomizes speed, score, height and side,
 * then builds a looping animation. flyForward moves it one step per call, and getAttacked lowers
 * life and either knocks a boss back or hides the sprite and plays a one-shot hit animation that
 * sets isDead. isOut reports when it has left the screen or finished dying.
 */
package com.cytavo.hero.model;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.Repeat;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Scheduler;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.Timer;
import com.wiyun.engine.utils.TargetSelector;

public class Enemy extends Layer {
	Sprite enemy;
	Direction direction = Direction.LEFT;
	public float fly_speed = 2f;
	String[] enemyIds;
	float scale = 0.5f;
	float spriteTime = 0.2f;
	public boolean isKilled = false;
	public boolean isDead = false;
	public int score = 20;
	public int life = 1;
	public boolean isBoss = false;
	public float attackedCX;
	public float attackedCY;
	/**
	 * Vertical step sign, -1, 0 or 1, which is multiplied by fly_speed.
	 */
	int lastUpDown = Math.random() > 0.5 ? 1 : -1;
	public boolean isHurting = false;
	Timer resumeHurtTimer;

	/**
	 * Order matters here. fly_speed and score are drawn before setDrawableIds, so a subclass that
	 * sets its own keeps them, and setDrawableIds must fill enemyIds before the sprite is made.
	 */
	public Enemy() {
		double r = Math.random();
		// r lies in [0,1), so speed is 1.5 to under 4.5 and score 10 to 45; for example, r = 0.5
		// gives 3.0 and 10 + 5*4 = 30.
		fly_speed = (float) (1.5 + 3 * r);
		score = 10 + 5 * ((int) (8 * r));
		setDrawableIds();

		enemy = (Sprite) Sprite.make(enemyIds[0]).autoRelease();
		enemy.setScale(scale);
		// Height is in [40, 440); a left-moving enemy starts at x 800 and a right-moving one at x
		// 0, flipped.
		float y = (float) (40 + 400 * Math.random());
		if (Math.random() > 0.5) {
			direction = Direction.LEFT;
			enemy.setPosition(800, y);
		} else {
			direction = Direction.RIGHT;
			enemy.setPosition(0, y);
			enemy.setFlipX(true);
		}
		Animation anim = (Animation) new Animation(0, spriteTime, enemyIds)
				.autoRelease();
		Animate animate = (Animate) Animate.make(anim).autoRelease();
		Action action = (Action) RepeatForever.make(animate).autoRelease();
		enemy.runAction(action);
		addChild(enemy);
	}

	@Override
	public float getPositionX() {
		return enemy.getPositionX();
	}

	@Override
	public float getPositionY() {
		return enemy.getPositionY();
	}

	/**
	 * Runs inside the Enemy constructor, so subclass field initializers have not yet applied when
	 * it runs.
	 */
	protected void setDrawableIds() {
		enemyIds = new String[] { "ebird1", "ebird2" };
	}

	public void flyForward() {
		// Each call stops vertical drift with 5% odds; otherwise, with 2% odds, it picks -1, 0 or
		// 1 at random.
		if (Math.random() < 0.05) {
			lastUpDown = 0;
		} else {
			lastUpDown = Math.random() < 0.02 ? ((int) (Math.random() * 3)) - 1
					: lastUpDown;
		}
		if (direction == Direction.RIGHT) {
			enemy.setPosition(enemy.getPositionX() + fly_speed,
					enemy.getPositionY() + lastUpDown * fly_speed);
			// A living boss turns back past x 450, with 3% odds per step, or always past 700;
			// other enemies never turn.
			if (isBoss
					&& life > 0
					&& enemy.getPositionX() > 450
					&& (enemy.getPositionX() > 700 || Math.random() > 0.97)) {
				direction = Direction.LEFT;
				enemy.setFlipX(false);
			}
		} else {
			enemy.setPosition(enemy.getPositionX() - fly_speed,
					enemy.getPositionY() + lastUpDown * fly_speed);
			if (isBoss
					&& life > 0
					&& enemy.getPositionX() < 250
					&& (enemy.getPositionX() < 0 || Math.random() > 0.97)) {
				direction = Direction.RIGHT;
				enemy.setFlipX(true);
			}
		}
		// Keeps height within 40..450 and sends the drift back inward.
		if (enemy.getPositionY() < 40) {
			enemy.setPosition(enemy.getPositionX(), 40);
			lastUpDown = 1;
		}
		if (enemy.getPositionY() > 450) {
			enemy.setPosition(enemy.getPositionX(), 450);
			lastUpDown = -1;
		}
	}

	public void resumeCanHurt(float dt) {
		isHurting = false;
		enemy.setAlpha(255);
		if (resumeHurtTimer != null) {
			// Unscheduling makes the one-second timer fire only once.
			Scheduler.getInstance().unschedule(resumeHurtTimer);
			resumeHurtTimer = null;
		}
	}

	public void getAttacked(boolean flipx) {
		// Life drops on every hit, even while isHurting, which skips only the knockback.
		life--;
		if (isBoss && life > 0) {
			if (!isHurting) {
				// knock the boss back and make it briefly translucent
				float tx = enemy.getPositionX();
				float ty = enemy.getPositionY();
				if (flipx) {
					// flipx true pushes the enemy left, no further than x 50; false pushes it
					// right, no further than 650.
					enemy.setPosition(tx - 20 < 50 ? 50 : tx - 20, ty);
					direction = Direction.LEFT;
					enemy.setFlipX(false);
				} else {
					enemy.setPosition(tx + 20 > 650 ? 650 : tx + 20, ty);
					direction = Direction.RIGHT;
					enemy.setFlipX(true);
				}
				TargetSelector mSelector1 = new TargetSelector(this,
						"resumeCanHurt(float)", new Object[] { 0.0f });
				resumeHurtTimer = new Timer(mSelector1, 1);
				resumeHurtTimer.autoRelease();
				enemy.setAlpha(120);
				Scheduler.getInstance().schedule(resumeHurtTimer);
				isHurting = true;
			}
		} else {
			isKilled = true;
			enemy.setVisible(false);
			Sprite attacked = (Sprite) Sprite.make("transparent").autoRelease();
			attacked.setScale(0.8f);
			attacked.setPosition(enemy.getPositionX(), enemy.getPositionY());
			attacked.setFlipX(flipx);
			Animation anim = (Animation) new Animation(0, 0.08f, "attacked11",
					"attacked12", "attacked21", "attacked22", "attacked31",
					"attacked32").autoRelease();
			anim.setCallback(new Animation.IAnimationCallback() {
				@Override
				public void onAnimationFrameChanged(int sequence, int frame) {
					// Frame 5 is the last of six, so isDead is set there as well as at the end.
					if (frame == 5) {
						isDead = true;
					}
				}

				@Override
				public void onAnimationEnded(int sequence) {
					isDead = true;
				}
			});

			Animate animate = (Animate) Animate.make(anim).autoRelease();
			Action action = (Action) Repeat.make(animate, 1).autoRelease();
			attacked.runAction(action);
			addChild(attacked);
		}
	}

	public boolean isOut() {
		return (enemy.getPositionX() < 0 && direction == Direction.LEFT)
				|| (enemy.getPositionX() > 800 && direction == Direction.RIGHT)
				|| isDead;
	}

	public enum Direction {
		LEFT, RIGHT
	}
}
