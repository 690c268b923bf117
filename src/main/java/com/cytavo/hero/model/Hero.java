/*
 * A player character built as one layer of overlapping sprites: four pose sprites (stand, walk,
 * attack, hurt) of which one is shown at a time, an animated fire and cloth bubble that follow the
 * body, and fixed on-screen attack and thunder buttons with a charge bar. Movement methods clamp a
 * new point to the play area, move every body sprite there, switch to the walk pose, and recompute
 * facing and the attack hit box from the stand sprite's position. Attack, hurt and thunder each
 * set a busy flag and schedule a timer whose handler clears the flag, returns to standing and
 * unschedules itself. The charge grows through addFlashLevel up to 10, and only a full charge lets
 * a touch on the lower button fire thunder, which empties it. Subclasses supply frame names, hit
 * box offsets and the fire anchor through setDrawableIds, which the constructor calls before
 * creating any sprite.
 */
package com.cytavo.hero.model;

import com.cytavo.hero.GameScene;
import com.cytavo.hero.R;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.Repeat;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Scheduler;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.Timer;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

public class Hero extends Layer {
	public enum Direction {
		LEFT, RIGHT;
	}

	/**
	 * Read once, when the class is first initialized; it is used only to center the thunder sprite
	 * at the top of the screen.
	 */
	static WYSize windowSize = Director.getInstance().getWindowSize();
	Direction direction = Direction.RIGHT;

	Sprite fire;
	Sprite stand;
	Sprite walk;
	Sprite attack;
	Sprite hurt;
	Sprite bubble;
	float move_speed = 3f;
	/**
	 * Horizontal anchor of the fire and bubble sprites; facing left, setFlipX mirrors it to 1
	 * minus this value, so 0.58 becomes 0.42.
	 */
	float fireCenterX = 0.5f;

	String[] standsIds;
	String[] walkIds;
	String[] attackIds;
	String[] hurtIds;
	String[] buttonIds;

	Sprite button;
	String[] clothIds;
	float attackFrameTime = 0.2f;
	Sprite flashLight, flash;
	/**
	 * Charge from 0 to 10, each unit adding 8 pixels to the bar; thunder needs exactly 10.
	 */
	float flashLevel = 0f;

	/**
	 * Attack box in screen coordinates, rebuilt by setDirection after every move from the offsets
	 * x1, x2, y1, y2 relative to the stand sprite.
	 */
	public float attackX1, attackY1, attackX2, attackY2;
	int x1, x2, y1, y2, x, y;

	/**
	 * Each timer is non-null only while it is pending; its resume handler and unscheduleTimers set
	 * it back to null.
	 */
	Timer resumeAttackTimer, resumeHurtTimer, resumeThunderTimer;
	public boolean isAttacking = false;
	public boolean isHurting = false;
	public boolean isThunder = false;

	public Hero(GameScene gameScene, int x, int y) {
		gamescene = gameScene;
		this.x = x;
		this.y = y;
		// Must run first: every sprite below reads the id arrays, and subclasses also set
		// fireCenterX and the hit box offsets here.
		setDrawableIds();
		fire = Sprite.make("fire1");
		fire.autoRelease();
		Animation fireAni = (Animation) new Animation(0, 0.15f, "fire1",
				"fire2", "fire2", "fire1", "fire2", "fire2", "fire1", "fire3",
				"fire3").autoRelease();
		Animate aniFire = (Animate) Animate.make(fireAni).autoRelease();
		Action animateFire = (Action) RepeatForever.make(aniFire).autoRelease();
		fire.runAction(animateFire);
		fire.setAnchor(fireCenterX, 0.95f);
		fire.setPosition(x, y);
		addChild(fire);

		// The four pose sprites start from the same stand frame with a shared bottom-center anchor
		// and position; the pose methods toggle visibility and let animations replace their
		// frames.
		stand = Sprite.make(standsIds[0]);
		stand.autoRelease();
		stand.setAnchor(0.5f, 0f);
		stand.setPosition(x, y);
		addChild(stand);
		walk = Sprite.make(standsIds[0]);
		walk.autoRelease();
		walk.setAnchor(0.5f, 0f);
		walk.setPosition(x, y);
		addChild(walk);
		attack = Sprite.make(standsIds[0]);
		attack.autoRelease();
		attack.setAnchor(0.5f, 0f);
		attack.setPosition(x, y);
		addChild(attack);
		hurt = Sprite.make(standsIds[0]);
		hurt.autoRelease();
		hurt.setAnchor(0.5f, 0f);
		hurt.setPosition(x, y);
		addChild(hurt);

		bubble = Sprite.make(clothIds[0]);
		bubble.autoRelease();
		Animation clothAni = (Animation) new Animation(0, 0.15f, clothIds)
				.autoRelease();
		Animate aniCloth = (Animate) Animate.make(clothAni).autoRelease();
		Action animateBubble = (Action) RepeatForever.make(aniCloth)
				.autoRelease();
		bubble.runAction(animateBubble);
		bubble.setAnchor(fireCenterX, 0.1f);
		bubble.setPosition(x, y);
		addChild(bubble);

		stand.setScale(0.8f);
		walk.setScale(0.8f);
		attack.setScale(0.8f);
		hurt.setScale(0.8f);
		stand.setVisible(true);
		walk.setVisible(false);
		attack.setVisible(false);
		hurt.setVisible(false);

		// These HUD sprites sit at fixed screen points that setPosition never moves: the light and
		// button at (750, 320) mark the attack touch area, and the three sprites at (750, 200)
		// form the charge bar.
		Sprite light = Sprite.make("light");
		light.autoRelease();
		light.setPosition(750, 320);
		addChild(light);

		button = Sprite.make(Texture2D.makePNG(buttonIds[0]));
		button.autoRelease();
		button.setPosition(750, 320);
		addChild(button);

		flashLight = Sprite.make("light");
		flashLight.autoRelease();
		flashLight.setPosition(750, 200);
		addChild(flashLight);

		Sprite flash2 = Sprite.make("flash2");
		flash2.autoRelease();
		flash2.setPosition(750, 200);
		addChild(flash2);

		flash = Sprite.make("flash");
		flash.autoRelease();
		flash.setPosition(750, 200);
		addChild(flash);
		// Starts half charged: level 5 gives a 40-pixel bar and the red light.
		showFlashLevel(5f);
		setDirection();

		autoRelease();
	}

	/**
	 * The bar is clipped to an 80-pixel-wide rect from (710, 160) whose height is 8 per level, so
	 * 10 fills 80; level 0 hides it, and the plain light shows only at exactly 10.
	 */
	public void showFlashLevel(float level) {
		flashLevel = level;
		if (flashLevel == 0) {
			flash.setVisible(false);
		} else {
			flash.setVisible(true);
			flash.setClipRect(WYRect.make(710, 160, 80, 8 * flashLevel));
		}
		if (flashLevel == 10) {
			flashLight.setTexture(Texture2D.makePNG("light"));
		} else {
			flashLight.setTexture(Texture2D.makePNG("light_red"));
		}
	}

	/**
	 * Caps at 10, e.g. 8 + 3 gives 10 rather than 11, so the bar never exceeds 80 pixels and the
	 * thunder test can still match.
	 */
	public void addFlashLevel(float add) {
		flashLevel += add;
		if (flashLevel > 10) {
			flashLevel = 10;
		}
		showFlashLevel(flashLevel);
	}

	/**
	 * Moves the body sprites instead of the layer so the HUD children stay in place; getPositionX
	 * and getPositionY report the stand sprite for the same reason.
	 */
	@Override
	public void setPosition(float x, float y) {
		fire.setPosition(x, y);
		bubble.setPosition(x, y);
		stand.setPosition(x, y);
		attack.setPosition(x, y);
		hurt.setPosition(x, y);
		walk.setPosition(x, y);
		setDirection();
	}

	@Override
	public float getPositionX() {
		return stand.getPositionX();
	}

	@Override
	public float getPositionY() {
		return stand.getPositionY();
	}

	public void setAlpha(int a) {
		fire.setAlpha(a);
		bubble.setAlpha(a);
		stand.setAlpha(a);
		walk.setAlpha(a);
		attack.setAlpha(a);
		hurt.setAlpha(a);
	}

	/**
	 * Mirrors the fire and bubble anchors along with the flipped pose sprites so the effects stay
	 * aligned with the body.
	 */
	private void setFlipX(boolean flip) {
		stand.setFlipX(flip);
		walk.setFlipX(flip);
		attack.setFlipX(flip);
		hurt.setFlipX(flip);
		if (flip) {
			fire.setAnchor(1f - fireCenterX, 0.95f);
			bubble.setAnchor(1f - fireCenterX, 0.1f);
		} else {
			fire.setAnchor(fireCenterX, 0.95f);
			bubble.setAnchor(fireCenterX, 0.1f);
		}
	}

	GameScene gamescene;

	/**
	 * Runs inside the Hero constructor before any subclass constructor body, so overrides may only
	 * assign these inherited fields. The base box facing right spans x+24 to x+170 and y+52 to
	 * y+81.
	 */
	protected void setDrawableIds() {
		this.standsIds = new String[] { "b1_stand" };
		this.walkIds = new String[] { "b1_walk1", "b1_walk2", "b1_walk3",
				"b1_walk4" };
		this.attackIds = new String[] { "b1_attack1", "b1_attack2",
				"b1_attack3" };
		this.hurtIds = new String[] { "b1_hurt" };
		this.buttonIds = new String[] { "button_jian1", "button_jian2" };
		this.clothIds = new String[] { "cloth11", "cloth12" };
		x1 = 24;
		x2 = 170;
		y1 = 52;
		y2 = 81;
	}

	/**
	 * The guard skips a stand that is already shown or an attack in progress, so repeated calls
	 * don't restart the one-shot stand animation.
	 */
	public synchronized void showStand() {
		if (!stand.isVisible() && !isAttacking) {
			stand.setVisible(true);
			walk.setVisible(false);
			attack.setVisible(false);
			hurt.setVisible(false);

			Animation ani = (Animation) new Animation(0, 0.2f, standsIds)
					.autoRelease();
			Animate a = (Animate) Animate.make(ani).autoRelease();
			Action animate = (Action) Repeat.make(a, 1).autoRelease();
			stand.runAction(animate);
		}
	}

	/**
	 * Without the visibility guard, every move call would start another RepeatForever on the walk
	 * sprite; the loop runs until another pose hides it.
	 */
	public synchronized void showWalk() {
		if (!walk.isVisible() && !isAttacking) {
			stand.setVisible(false);
			walk.setVisible(true);
			attack.setVisible(false);
			hurt.setVisible(false);

			Animation ani = (Animation) new Animation(0, 0.2f, walkIds)
					.autoRelease();
			Animate a = (Animate) Animate.make(ani).autoRelease();
			Action animate = (Action) RepeatForever.make(a).autoRelease();
			walk.runAction(animate);
		}
	}

	/**
	 * Timer handler: isAttacking must be cleared before showStand, because showStand does nothing
	 * while an attack is in progress.
	 */
	public void resumeCanAttack(float step) {
		isAttacking = false;
		button.setTexture(Texture2D.makePNG(buttonIds[0]));
		showStand();
		if (resumeAttackTimer != null) {
			Scheduler.getInstance().unschedule(resumeAttackTimer);
			resumeAttackTimer = null;
		}
	}

	/**
	 * The lock lasts attackFrameTime times the frame count, e.g. 0.2 × 3 = 0.6 s, which matches
	 * the attack animation; the button shows its pressed image meanwhile.
	 */
	public synchronized void showAttack() {
		if (!attack.isVisible() && !isAttacking) {
			TargetSelector mSelector1 = new TargetSelector(this,
					"resumeCanAttack(float)", new Object[] { 0f });
			resumeAttackTimer = new Timer(mSelector1, attackFrameTime
					* attackIds.length);
			resumeAttackTimer.autoRelease();
			Scheduler.getInstance().schedule(resumeAttackTimer);

			isAttacking = true;
			button.setTexture(Texture2D.makePNG(buttonIds[1]));
			stand.setVisible(false);
			walk.setVisible(false);
			attack.setVisible(true);
			hurt.setVisible(false);

			Animation ani = (Animation) new Animation(0, attackFrameTime,
					attackIds).autoRelease();
			Animate a = (Animate) Animate.make(ani).autoRelease();
			Action animate = (Action) Repeat.make(a, 1).autoRelease();
			attack.runAction(animate);
		}
	}

	/**
	 * Ends the one-second hurt window and restores full alpha; showStand does nothing here if an
	 * attack is still pending.
	 */
	public void resumeCanHurt(float step) {
		isHurting = false;
		setAlpha(255);
		showStand();
		if (resumeHurtTimer != null) {
			Scheduler.getInstance().unschedule(resumeHurtTimer);
			resumeHurtTimer = null;
		}
	}

	/**
	 * Ignored while isHurting, so a hit during the second after an accepted hit costs no life;
	 * each accepted hit calls loseLife once and dims the body to alpha 180.
	 */
	public synchronized void showHurt() {
		if (!hurt.isVisible() && !isHurting) {
			TargetSelector mSelector1 = new TargetSelector(this,
					"resumeCanHurt(float)", new Object[] { 0f });
			resumeHurtTimer = new Timer(mSelector1, 1f);
			resumeHurtTimer.autoRelease();
			Scheduler.getInstance().schedule(resumeHurtTimer);

			isHurting = true;
			loseLife();
			setAlpha(180);
			stand.setVisible(false);
			walk.setVisible(false);
			attack.setVisible(false);
			hurt.setVisible(true);

			Animation ani = (Animation) new Animation(0, 0.3f, hurtIds)
					.autoRelease();
			ani.setCallback(new Animation.IAnimationCallback() {

				@Override
				public void onAnimationFrameChanged(int arg0, int arg1) {
					// on the last hurt frame, let the scene decide whether the game is over
					if (arg1 >= hurtIds.length - 1) {
						gamescene.checkGameOver();
					}
				}

				@Override
				public void onAnimationEnded(int arg0) {
				}
			});
			Animate a = (Animate) Animate.make(ani).autoRelease();
			Action animate = (Action) Repeat.make(a, 1).autoRelease();
			hurt.runAction(animate);
			setDirection();
		}
	}

	/**
	 * Tells the scene first, then plays the heart frames once at 60% scale, 110 pixels above the
	 * hero's base point.
	 */
	private void loseLife() {
		gamescene.loseLife();
		Sprite heart = Sprite.make("transparent");
		heart.autoRelease();

		Animation heartAni = (Animation) new Animation(0, 0.05f, "heart1",
				"heart2", "heart3", "heart4", "heart5").autoRelease();
		Animate aniHeart = (Animate) Animate.make(heartAni).autoRelease();
		Action animateHeart = (Action) Repeat.make(aniHeart, 1).autoRelease();
		heart.runAction(animateHeart);
		heart.setScale(0.6f);
		heart.setPosition(getPositionX(), getPositionY() + 110);
		addChild(heart);
	}

	public void setAttackDistance() {

	}

	/**
	 * With the base offsets at x 400, the box spans 424 to 570 facing right and 230 to 376 facing
	 * left, mirrored around the hero's x.
	 */
	private synchronized void setDirection() {
		if (direction == Direction.RIGHT) {
			setFlipX(false);
			attackX1 = stand.getPositionX() + x1;
			attackX2 = stand.getPositionX() + x2;
		} else {
			setFlipX(true);
			attackX1 = stand.getPositionX() - x2;
			attackX2 = stand.getPositionX() - x1;
		}
		attackY1 = stand.getPositionY() + y1;
		attackY2 = stand.getPositionY() + y2;
	}

	public void resumeFromThunder(float step) {
		isThunder = false;
		showStand();
		if (resumeThunderTimer != null) {
			Scheduler.getInstance().unschedule(resumeThunderTimer);
			resumeThunderTimer = null;
		}
	}

	/**
	 * Both touch areas lie right of x 700: y 280 to 360 surrounds the attack button at 320, and y
	 * 160 to 240 surrounds the charge bar at 200.
	 */
	public void touchToAttack(float x, float y) {
		if (!isAttacking && x > 700 && y > 280 && y < 360) {
			AudioManager.playEffect(R.raw.attack);
			showAttack();
		} else if (flashLevel == 10 && x > 700 && y > 160 && y < 240) {
			AudioManager.playEffect(R.raw.thunder);
			// The 0.9 s lock matches the thunder animation: six frames × 0.15 s.
			TargetSelector mSelector1 = new TargetSelector(this,
					"resumeFromThunder(float)", new Object[] { 0f });
			resumeThunderTimer = new Timer(mSelector1, 0.9f);
			resumeThunderTimer.autoRelease();
			Scheduler.getInstance().schedule(resumeThunderTimer);

			isThunder = true;
			stand.setVisible(true);
			walk.setVisible(false);
			attack.setVisible(false);
			hurt.setVisible(false);
			Sprite thunder = Sprite.make("transparent");
			thunder.autoRelease();
			thunder.setAnchor(0.5f, 1f);
			thunder.setPosition(windowSize.width / 2, windowSize.height);
			Animation thunderAni = (Animation) new Animation(0, 0.15f,
					"shandian1", "shandian_bai", "shandian2", "shandian_bai",
					"shandian4", "transparent").autoRelease();
			Animate aniThunder = (Animate) Animate.make(thunderAni).autoRelease();
			Action animateThunder = (Action) Repeat.make(aniThunder, 1)
					.autoRelease();
			thunder.runAction(animateThunder);

			addChild(thunder);
			// Empties the charge, which hides the bar and turns the light red.
			showFlashLevel(0f);
		}
	}

	/**
	 * The new x is clamped at 60 and truncated to an int, e.g. 100.5 - 3 = 97.5 becomes 97; the
	 * hero turns left even when pinned at the edge.
	 */
	public void toLeft() {
		direction = Direction.LEFT;
		int x = (int) ((stand.getPositionX() - move_speed < 60) ? 60
				: (stand.getPositionX() - move_speed));
		setPosition(x, stand.getPositionY());
		showWalk();
		setDirection();
	}

	public void toRight() {
		direction = Direction.RIGHT;
		int x = (int) ((stand.getPositionX() + move_speed > 680) ? 680
				: (stand.getPositionX() + move_speed));
		setPosition(x, stand.getPositionY());
		showWalk();
		setDirection();
	}

	/**
	 * The vertical range is 30 to 380; facing is left unchanged.
	 */
	public void toUp() {
		int y = (int) ((stand.getPositionY() + move_speed > 380) ? 380
				: (stand.getPositionY() + move_speed));
		setPosition(stand.getPositionX(), y);
		showWalk();
		setDirection();
	}

	public void toDown() {
		int y = (int) ((stand.getPositionY() - move_speed < 30) ? 30
				: (stand.getPositionY() - move_speed));
		setPosition(stand.getPositionX(), y);
		showWalk();
		setDirection();
	}

	/**
	 * Cancels the pending timers without running their handlers, so isAttacking, isHurting and
	 * isThunder keep their current values.
	 */
	public void unscheduleTimers() {
		if (resumeHurtTimer != null) {
			Scheduler.getInstance().unschedule(resumeHurtTimer);
			resumeHurtTimer = null;
		}
		if (resumeAttackTimer != null) {
			Scheduler.getInstance().unschedule(resumeAttackTimer);
			resumeAttackTimer = null;
		}
		if (resumeThunderTimer != null) {
			Scheduler.getInstance().unschedule(resumeThunderTimer);
			resumeThunderTimer = null;
		}
	}

	/**
	 * Steps move_speed along the angle, e.g. 90 gives (+3, 0); it uses the same 60 to 680 and 30
	 * to 380 bounds as the arrow moves but keeps float coordinates.
	 */
	public void walkTo(float angle) {
		// angle in degrees, 0 pointing up
		float x = (float) (move_speed * Math.sin(angle * Math.PI / 180));
		float y = (float) (move_speed * Math.cos(angle * Math.PI / 180));

		// sin(180) is about 1e-16, not 0, so a straight vertical move must not count as sideways.
		if (direction == Direction.LEFT && x > 1e-3f) {
			direction = Direction.RIGHT;
		} else if (direction == Direction.RIGHT && x < -1e-3f) {
			direction = Direction.LEFT;
		}
		x += stand.getPositionX();
		if (x < 60) {
			x = 60;
		} else if (x > 680) {
			x = 680;
		}
		y = y + stand.getPositionY();
		if (y < 30) {
			y = 30;
		} else if (y > 380) {
			y = 380;
		}
		setPosition(x, y);
		showWalk();
		setDirection();
	}
}
