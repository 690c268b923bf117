/*
 * Runs one round of the game: the constructor lays out the background, joystick, hero, life table,
 * score label and a hidden flying heart. It then either shows a first-run tip page or plays a
 * Ready/Go sequence. When that sequence ends, it schedules createEnemy on a timer and flyEnemy on
 * every frame. flyEnemy is the per-frame loop: it moves the heart, tests each enemy against the
 * hero's attack box and the hero against each enemy, awards score and drops enemies that leave the
 * screen. addScore raises difficulty at score thresholds: faster spawns, flying hearts and boss
 * fights. gameover shows a result board whose buttons call retry or back, and the touch handlers
 * scale screen pixels into scene coordinates for attacks and the joystick.
 */
package com.cytavo.hero;

import android.view.MotionEvent;

import com.cytavo.hero.model.ArcherHero;
import com.cytavo.hero.model.AxeHero;
import com.cytavo.hero.model.Bird1;
import com.cytavo.hero.model.Bird2;
import com.cytavo.hero.model.Bird3;
import com.cytavo.hero.model.Boss1;
import com.cytavo.hero.model.Boss2;
import com.cytavo.hero.model.Boss3;
import com.cytavo.hero.model.Boss4;
import com.cytavo.hero.model.DaggerHero;
import com.cytavo.hero.model.Dinosaur1;
import com.cytavo.hero.model.Dinosaur2;
import com.cytavo.hero.model.Enemy;
import com.cytavo.hero.model.Hero;
import com.cytavo.hero.model.SwordHero;
import com.cytavo.hero.model.TridentHero;
import com.cytavo.hero.util.BitmapFontText;
import com.cytavo.hero.util.DataUtil;
import com.cytavo.hero.util.TransitionUtil;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.FadeOut;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveByPath;
import com.wiyun.engine.actions.Repeat;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.INodeVirtualMethods;
import com.wiyun.engine.nodes.Menu;
import com.wiyun.engine.nodes.MenuItemSprite;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Scheduler;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.Timer;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.List;

public class GameScene extends Scene implements INodeVirtualMethods {

	Hero hero;// 主角
	LifeTable lifeTable;// 生命

	boolean gameover = false;// 是否游戏结束
	/**
	 * Also indexes resultIcons and selects the score-record slot, so it must stay within 0-4.
	 */
	int heroNumber = 0;// 角色 0-4

	int score = 0;// 分数
	BitmapFontText mScoreLabel;// 分数标签
	/**
	 * Seconds between regular spawns; addScore lowers it by 0.2 per 1000 points while it is above
	 * 1, and a boss fight temporarily overrides the timer with 3.
	 */
	float interval = 2.0f;// 小怪创建间隔
	/**
	 * Null until the Go animation finishes and set back to null by doOnExit; addScore uses it
	 * unchecked, which works because score is only added from flyEnemy, scheduled at the same
	 * moment.
	 */
	Timer createEnemyTimer;// 创建怪物的计时器
	/**
	 * Device pixel size of the display, used with s to scale touch coordinates into scene units.
	 */
	int screenWidth = Skeleton.instance.getWindowManager().getDefaultDisplay()
			.getWidth();
	int screenHeight = Skeleton.instance.getWindowManager().getDefaultDisplay()
			.getHeight();

	// 关于boss
	boolean inBossTime = false;// 是不是在关boss时期
	/**
	 * Set when the boss-coming banner ends and cleared by createBoss, so each fight spawns its
	 * bosses once.
	 */
	boolean isCreateBoss = false;// 是否创建BOSS
	Sprite flyHeart;// 血
	/**
	 * Live boss count; flyEnemy decrements it per boss kill and ends the boss period when it
	 * reaches zero.
	 */
	int bossNum = 0;// 场上的boss数量
	boolean isFlyingHeart = false;// 是否空中飞心
	boolean isHeartFlyingUp = true;// 飞心向上？

	// 长按
	public boolean isLongPressed = false;// 长按
	public MotionEvent longPressedEvent = null;// 长按时的event

	// 摇摆骨骼
	int centerX = 80;
	/**
	 * Scene-space centre of the on-screen joystick; refreshHero measures touches from this point.
	 */
	int centerY = 240;
	/**
	 * The joystick stick sprite, rotated to point toward the touch.
	 */
	Sprite handdown;// 当前手

	WYSize s;// 窗口大小

	// level影响
	int heartLevelScore = 0;
	/**
	 * Score at which the last boss fight began; the next one starts once score passes this plus
	 * bossLevel*300.
	 */
	int bossLevelScore = 0;
	int bossLevel = 1;// 当前是几级的boss场

	// 结果页面
	private String[] resultIcons = { "result_icon1", "result_icon2",
			"result_icon3", "result_icon4", "result_icon5" };

	int touch_dis = 27;
	int add_dis = 50;

	/**
	 * The index picks the hero kind and the record slot. All setup runs here, but spawning waits
	 * for showReadyGo, which on a first run is deferred until wyTouchesEnded dismisses the tip
	 * page.
	 */
	public GameScene(int index) {
		heroNumber = index;
		AudioManager.preloadEffect(R.raw.ready);// 预加载开始音效
		AudioManager.preloadEffect(R.raw.go);// 预加载go
		AudioManager.preloadEffect(R.raw.beat);// 预加载拍
		AudioManager.preloadEffect(R.raw.bird);
		AudioManager.preloadEffect(R.raw.addtime);
		AudioManager.preloadEffect(R.raw.attack);
		AudioManager.preloadEffect(R.raw.thunder);
		AudioManager.preloadEffect(R.raw.loselife);
		AudioManager.preloadEffect(R.raw.gameover);

		s = Director.getInstance().getWindowSize();
		// Created before anything is scheduled, since createEnemy appends to it and flyEnemy
		// iterates it.
		enemyList = new ArrayList<Enemy>();

		prepareGame();

		// Needs the hero created by prepareGame. On a first run no timers start here; the tip sits
		// at z 200 above the game until the first touch ends.
		if (DataUtil.isFirstRun()) {
			hero.showFlashLevel(10);
			tipPage = Sprite.make(DataUtil.getLocalString("tip"));
			tipPage.autoRelease();
			tipPage.setPosition(400, 240);
			tipPage.setZOrder(200);
			addChild(tipPage);
		} else
			showReadyGo();
		autoRelease(true);
		setNoDraw(true);// 不被系统绘制
		setGestureEnabled(true);// 监听手势
		setTouchEnabled(true);// 监听操作

		setMultiTouchClickable(true);// 多指操作
		// Registers this object for the j* callbacks it implements, so jOnExit runs doOnExit when
		// the scene leaves.
		setJavaVirtualMethods(this);
	}

	/** 创建怪物 */
	public void createEnemy(float dt) {
		// Called by createEnemyTimer every interval seconds. Math.random()*4.5 lies in [0,4.5), so
		// kinds 0 to 3 each come up with chance 1/4.5, about 22%. Dinosaur2 gets only about 11%,
		// because only [4,4.5) maps to 4.
		if (!gameover) {
			Enemy enemy = null;
			int kind = (int) (Math.random() * 4.5);// 五种小怪
			// 产生怪物
			switch (kind) {
			case 0:
				enemy = new Bird1();
				break;
			case 1:
				enemy = new Bird2();
				break;
			case 2:
				enemy = new Bird3();
				break;
			case 3:
				enemy = new Dinosaur1();
				break;
			case 4:
				enemy = new Dinosaur2();
				break;
			default:
				enemy = new Bird1();
				break;
			}
			// During a boss fight, spawned enemies get fly_speed 2 and are worth 20 points each.
			if (inBossTime){// 是在boss时期
				enemy.fly_speed = 2;
				enemy.score=20;
			}
			// z -10 puts enemies behind the heart (-5) and default-z nodes but above the
			// background (-50).
			enemy.setZOrder(-10);
			addChild(enemy);
			// Being in enemyList is what lets flyEnemy move, hit and remove the enemy.
			enemyList.add(enemy);
		}
	}

	/** 创建boss */
	public void createBoss() {
		// Acts only when both flags are set, i.e. once per fight after the boss-coming banner. The
		// loops spawn (bossLevel+3)/4, (bossLevel+2)/4, (bossLevel+1)/4 and bossLevel/4 of Boss1
		// to Boss4 using integer division, which always sum to bossLevel. bossLevel is already
		// raised when this runs, so the first fight uses 2 (one Boss1, one Boss2). At level 5 that
		// is two Boss1 and one each of the rest.
		if (!gameover)// 创建条件
			if (inBossTime && isCreateBoss) {
				int i;
				for (i = 0; i < (bossLevel + 3) / 4; i++) {
					Enemy boss = new Boss1();
					boss.setZOrder(-10);
					addChild(boss);
					enemyList.add(boss);
					bossNum++;
				}
				for (i = 0; i < (bossLevel + 2) / 4; i++) {
					Enemy boss = new Boss2();
					boss.setZOrder(-10);
					addChild(boss);
					enemyList.add(boss);
					bossNum++;
				}
				for (i = 0; i < (bossLevel + 1) / 4; i++) {
					Enemy boss = new Boss3();
					boss.setZOrder(-10);
					addChild(boss);
					enemyList.add(boss);
					bossNum++;
				}
				for (i = 0; i < bossLevel / 4; i++) {
					Enemy boss = new Boss4();
					boss.setZOrder(-10);
					addChild(boss);
					enemyList.add(boss);
					bossNum++;
				}
				// Clearing the flag stops a repeated call from spawning a duplicate wave.
				isCreateBoss = false;
			}
	}

	/** 飞行移动 */
	public void flyEnemy(float dt) {
		// 飞行飞心
		if (isFlyingHeart)
			if (!gameover) {
				// Runs every frame once Go finishes. The heart moves right 3 units and up or down
				// 6 per frame, bouncing between y 0 and 480. The method ends by re-applying the
				// last held touch to the joystick, so a finger held on it keeps the hero walking.
				int upDown = (isHeartFlyingUp) ? 1 : -1;// 向上还是向下
				flyHeart.setPosition(flyHeart.getPositionX() + 3, flyHeart
						.getPositionY()
						+ upDown * 6);
				if (flyHeart.getPositionY() >= 480) {// 上部反弹
					flyHeart.setPosition(flyHeart.getPositionX(), 480);
					isHeartFlyingUp = false;
				} else if (flyHeart.getPositionY() <= 0) {// 下部反弹
					flyHeart.setPosition(flyHeart.getPositionX(), 0);
					isHeartFlyingUp = true;
				}

				// 判断是否吃心
				if (flyHeart.getPositionX() > hero.getPositionX() - 30
						&& flyHeart.getPositionX() < hero.getPositionX() + 30&&
						flyHeart.getPositionY() > hero.getPositionY() - 20
						&& flyHeart.getPositionY() < hero.getPositionY() + 130) {// 吃心
					// The pickup box is 60 units wide around the hero's x and spans from 20 below
					// to 130 above its y.
					AudioManager.playEffect(R.raw.addtime);
					lifeTable.addLife();
					flyHeart.setVisible(false);
					isFlyingHeart = false;
				} else if (flyHeart.getPositionX() > 800) {// 出界
					flyHeart.setVisible(false);
					isFlyingHeart = false;
				}
			} else {
				// After game over, a heart still in the air is hidden at once.
				flyHeart.setVisible(false);
				isFlyingHeart = false;
			}

		// 移动事件
		List<Enemy> outEnemyList = new ArrayList<Enemy>();// 临时移除数组
		for (Enemy enemy : enemyList) {// 循环所有怪物
			// Enemies already in their kill or death sequence are neither hit nor moved, but the
			// isOut check below still applies to them.
			if (!enemy.isKilled && !enemy.isDead) {// 不在被杀和死亡的过程中

				if (isEnemyAttacked(enemy)) {// 被主角攻击
					enemy.getAttacked(enemy.getPositionX() < hero
							.getPositionX());// 被攻击
					// Score is awarded only when life is exactly 0 after this hit.
					if (enemy.life == 0) {// 死亡了
						showAddScore(enemy.score, enemy.getPositionX(), enemy
								.getPositionY());
						addScore(enemy.score);
						if (enemy.isBoss) {// 是boss
							// When the last boss dies, the boss period ends and spawning returns
							// to the current interval. A boss-clear banner then fades over 2
							// seconds while rising from y 250 to 260.
							bossNum--;
							if (bossNum <= 0) {// boss全死完了啊 
								inBossTime = false;// 不在boss战斗时期
								createEnemyTimer.setInterval(interval);// 小怪生成加快
								// boss完成的特效
								final Sprite bossClear = Sprite
										.make(DataUtil
												.getLocalString("boss_clear"));
								bossClear.setPosition(400, 240);
								addChild(bossClear);
								IntervalAction a = (IntervalAction) (FadeOut
										.make(2.0f).autoRelease());
								a.setCallback(new Action.Callback() {
									public void onUpdate(int tag, float time) {
										// While the fade's reported time is below 0.1 the music is
										// stopped; after that, o2 is requested on each update.
										if (time < 0.1)
											AudioManager.stopBackgroundMusic();
										else
											AudioManager
													.playBackgroundMusic(R.raw.o2);
									}

									public void onStop(int tag) {
									}

									public void onStart(int tag) {
									}
								});
								Action repeat = (Action) Repeat.make(a, 1).autoRelease();
								bossClear.runAction(repeat);
								MoveByPath move = MoveByPath.make();
								move.autoRelease();
								move.addPoint(400.0f, 250.0f, 0.0f);
								move.addPoint(400.0f, 260.0f, 1.0f);
								repeat = (Action) Repeat.make(move, 1).autoRelease();
								bossClear.runAction(repeat);
							}
						}
					}
					// Each hit outside thunder plays the bird sound and adds 0.5 to the hero's
					// flash level.
					if(!hero.isThunder){// 减少喊杀
						AudioManager.playEffect(R.raw.bird);
						hero.addFlashLevel(0.5f);
					}
				} else {// 运动过程中
					// Only enemies not hit this frame are checked against the hero, and a moving
					// enemy advances one step whether or not it touched the hero.
					if (isHeroAttacked(enemy))// 被小怪攻击
						hero.showHurt();
					enemy.flyForward();
				}

			}

			if (enemy.isOut())// 检查界外
				outEnemyList.add(enemy);
		}

		// 移除界外
		for (Enemy enemy : outEnemyList) {
			// Both the list entry and the scene child are dropped, so flyEnemy stops iterating the
			// enemy and it leaves the scene.
			enemyList.remove(enemy);
			removeChild(enemy, true);
		}

		// 长按位置转换
		if (isLongPressed)
			if (longPressedEvent != null)
				refreshHero(longPressedEvent);
	}

	/** 失去生命 */
	public void loseLife() {
		// Does not check for game over; checkGameOver ends the game once lives reach 0 or below.
		AudioManager.playEffect(R.raw.loselife);
		lifeTable.loseLife();
	}

	/** 检查是否游戏结束 */
	public void checkGameOver() {
		if (lifeTable.life <= 0) {// 生命耗尽
			gameover();
		}
	}

	/** 攻击小怪 */
	private boolean isEnemyAttacked(Enemy enemy) {
		// Thunder counts as a hit on every enemy not currently hurting. Otherwise the hero must be
		// in its attack phase, with the enemy centre inside the attack rectangle widened by
		// attackedCX on each side and attackedCY above and below. setAttackDistance refreshes
		// those bounds before they are read. Example: attackX1 300, attackX2 400 and attackedCX 20
		// accept x between 280 and 420.
		if (!gameover)// 没游戏结束
			if (!enemy.isHurting) {// 没在受伤中
				float ex = enemy.getPositionX();
				float ey = enemy.getPositionY();
				// 攻击范围
				hero.setAttackDistance();
				return hero.isThunder
						|| (hero.isAttacking && ex > hero.attackX1
								- enemy.attackedCX
								&& ex < hero.attackX2 + enemy.attackedCX
								&& ey > hero.attackY1 - enemy.attackedCY && ey < hero.attackY2
								+ enemy.attackedCY);// 只考虑了攻击的阶段，顺势的就不管了
			}
		return false;
	}

	/** 攻击主角 */
	private boolean isHeroAttacked(Enemy enemy) {
		if (!gameover)// 没游戏结束
			if (!enemy.isHurting)// 没在受伤中
				if (!isEnemyAttacked(enemy)) {// 自身没有被攻击
					// The hero's hit box is attackedCX either side of its x, and from its y up to
					// 90 plus attackedCY above it. An enemy being hit this frame cannot hurt the
					// hero.
					float ex = enemy.getPositionX();
					float ey = enemy.getPositionY();
					// 攻击范围
					return ex > hero.getPositionX() - enemy.attackedCX
							&& ex < hero.getPositionX() + enemy.attackedCX
							&& ey > hero.getPositionY()
							&& ey < hero.getPositionY() + 90 + enemy.attackedCY;
				}
		return false;
	}

	/** 创建人物 */
	private void createHero(int i, int x, int y) {// I从0到4五种人物
		// i is taken modulo 5, so indices 5 and up wrap onto the five heroes and a negative index
		// falls to the default AxeHero; icon names follow the same order.
		String iconId = "icon1";
		switch (i % 5) {
		case 0:
			hero = new SwordHero(this, x, y);
			iconId = "icon1";
			break;
		case 1:
			hero = new ArcherHero(this, x, y);
			iconId = "icon2";
			break;
		case 2:
			hero = new TridentHero(this, x, y);
			iconId = "icon3";
			break;
		case 3:
			hero = new AxeHero(this, x, y);
			iconId = "icon4";
			break;
		case 4:
			hero = new DaggerHero(this, x, y);
			iconId = "icon5";
			break;
		default:
			hero = new AxeHero(this, x, y);
			iconId = "icon4";
			break;
		}
		addChild(hero);// 添加人物
		Sprite heroIcon = Sprite.make(iconId);
		heroIcon.autoRelease();
		// Anchor (0,1) pins the icon's top-left corner at (10,470).
		heroIcon.setAnchor(0, 1);
		heroIcon.setPosition(10, 470);
		addChild(heroIcon);
	}

	/** 创建游戏的准备 */
	public void prepareGame() {

		// 背景
		Texture2D bc = Texture2D.makeJPG("game_back");
		// Centred on its own size so its bottom-left corner sits at the origin; z -50 keeps it
		// behind everything else.
		Sprite bc2 = Sprite.make(bc);
		bc.autoRelease();
		bc2.autoRelease();
		bc2.setPosition(bc2.getWidth() / 2, bc2.getHeight() / 2);
		bc2.setZOrder(-50);
		addChild(bc2);

		// 摇杆
		Sprite handBack = Sprite.make("hand_back");
		handBack.autoRelease();
		handBack.setPosition(centerX, centerY);
		addChild(handBack);

		Sprite handCircle = Sprite.make("hand_circle");
		handCircle.autoRelease();
		handCircle.setPosition(centerX, centerY);
		addChild(handCircle);

		handdown = Sprite.make("hand1");
		handdown.autoRelease();
		// The anchor sits near the bottom of the stick image, so rotation swings the stick around
		// the joystick centre.
		handdown.setAnchor(0.5f, 0.11111f);
		handdown.setPosition(centerX, centerY);
		addChild(handdown);

		// 创建人物
		createHero(heroNumber, 400, 200);

		// 生命表
		lifeTable = new LifeTable();
		addChild(lifeTable);

		// 分数标签
		Sprite scoreSprite = Sprite.make(DataUtil.getLocalString("score"));
		scoreSprite.setAnchor(1, 1);
		scoreSprite.setPosition(410, 460);
		scoreSprite.autoRelease();
		addChild(scoreSprite);
		// 分数位图
		Sprite scoreLabel = Sprite.make("null");
		// A holder sprite that BitmapFontText fills; mScoreLabel.setText updates it after each
		// score change.
		addChild(scoreLabel);
		scoreLabel.setScale(1.5f);
		scoreLabel.setAnchor(0, 1);
		scoreLabel.setPosition(420, 457);
		mScoreLabel = new BitmapFontText(scoreLabel,
				BitmapFontText.BitmapFontTag.Score, String.valueOf(score));

		// 特殊事件 这里是飞行的爱心
		flyHeart = Sprite.make("heart_fly1");
		// Four frames at 0.1 seconds each loop forever; the heart stays hidden until addScore
		// launches it from the left edge.
		Animation animation = (Animation) new Animation(0, 0.1f, "heart_fly1",
				"heart_fly2", "heart_fly3", "heart_fly4").autoRelease();
		Animate animate = (Animate) Animate.make(animation).autoRelease();
		Action action = (Action) RepeatForever.make(animate).autoRelease();
		flyHeart.runAction(action);
		flyHeart.autoRelease();
		flyHeart.setZOrder(-5);
		addChild(flyHeart);
		flyHeart.setVisible(false);
		isFlyingHeart = false;
	}

	/** 显示Ready go */
	private void showReadyGo() {
		// Chained animation: "ready" fades over 1.5 s. When it stops, a "go" sprite fades over 1.0
		// s; when that stops, music starts, createEnemyTimer runs at the current interval and
		// flyEnemy is scheduled each frame. Nothing spawns or moves before this chain completes.
		AudioManager.stopBackgroundMusic();
		final Sprite ready = Sprite.make("ready");
		ready.setPosition(400, 240);
		addChild(ready);
		// 动作
		IntervalAction a = (IntervalAction) (FadeOut.make(1.5f).autoRelease());
		a.setCallback(new Action.Callback() {
			public void onUpdate(int tag, float time) {
			}

			public void onStop(int tag) {
				IntervalAction a = (IntervalAction) (FadeOut.make(1.0f)
						.autoRelease());
				a.setCallback(new Action.Callback() {
					public void onUpdate(int tag, float time) {
					}

					public void onStop(int tag) {
						AudioManager.playBackgroundMusic(R.raw.o2);
						// 创建小怪
						TargetSelector mSelector1 = new TargetSelector(
								GameScene.this, "createEnemy(float)",
								new Object[] { 0.0f });
						// Assigned here before scheduling so addScore and doOnExit can later
						// change or cancel it.
						createEnemyTimer = new Timer(mSelector1, interval);
						Scheduler.getInstance().schedule(createEnemyTimer);
						// 飞行移动小怪
						TargetSelector mSelector2 = new TargetSelector(
								GameScene.this, "flyEnemy(float)",
								new Object[] { 0.0f });
						schedule(mSelector2);
						
					}

					public void onStart(int tag) {
						AudioManager.playEffect(R.raw.go);
					}
				});
				Action repeat = (Action) Repeat.make(a, 1).autoRelease();
				Sprite go = Sprite.make("go");
				go.setPosition(400, 240);
				addChild(go);
				go.runAction(repeat);
			}

			public void onStart(int tag) {
				AudioManager.playEffect(R.raw.ready);
			}
		});
		Action repeat = (Action) Repeat.make(a, 1).autoRelease();
		ready.runAction(repeat);
	}

	/** 增加分数 */
	public void addScore(int s) {
		// Each threshold is checked once per call, so one large gain raises each kind of
		// difficulty by at most one step.
		score += s;
		mScoreLabel.setText(score + "");
		// Each time score passes the next multiple of 1000, the spawn spacing shrinks by 0.2 s
		// while interval is above 1, and a speed-up banner fades as it rises.
		if (score > heartLevelScore + 1000) {// 1000分加速并添加爱心
			heartLevelScore += 1000;
			if (interval > 1) {
				Sprite speedUp = Sprite.make(DataUtil.getLocalString("speedup"));
				speedUp.setPosition(400, 240);
				addChild(speedUp);
				Action repeat = (Action) Repeat
						.make((IntervalAction) FadeOut.make(2.0f).autoRelease(),
								1).autoRelease();
				speedUp.runAction(repeat);
				MoveByPath move = MoveByPath.make();
				move.autoRelease();
				move.addPoint(400.0f, 250.0f, 0.0f);
				move.addPoint(400.0f, 260.0f, 1.0f);
				repeat = (Action) Repeat.make(move, 1).autoRelease();
				speedUp.runAction(repeat);

				interval -= 0.2f;// 增加难度
				// During a boss fight the 3-second interval stays; the last boss's death sets this one.
				if (!inBossTime)
					createEnemyTimer.setInterval(interval);
			}

			// A heart launches at x 0 and a random height only if fewer than 3 lives remain and
			// none is already flying.
			if (lifeTable.life < 3 && !isFlyingHeart) {// 飞行心
				isFlyingHeart = true;
				flyHeart.setVisible(true);
				flyHeart.setPosition(0, (float) (480 * Math.random()));
			}
		}
		// Fights start above 300, then above 900, 1800, 3000, since each step adds bossLevel*300
		// before bossLevel grows: 0+1*300, 300+2*300, 900+3*300, 1800+4*300.
		if (score > bossLevelScore + bossLevel * 300) {// 每 bossLevel*300 分进入boss场
			bossLevelScore += bossLevel * 300;
			bossLevel++;
			// 弹出boss图标
			inBossTime = true;// boss时期
			// Regular spawns slow to one every 3 seconds for the fight.
			createEnemyTimer.setInterval(3);// boss间隔
			final Sprite bossComing = Sprite.make(DataUtil
					.getLocalString("boss_coming"));
			bossComing.setPosition(400, 240);
			addChild(bossComing);
			IntervalAction a = (IntervalAction) (FadeOut.make(2.0f)
					.autoRelease());
			a.setCallback(new Action.Callback() {
				public void onUpdate(int tag, float time) {
					if (time < 0.1)
						AudioManager.stopBackgroundMusic();
					else
						AudioManager.playBackgroundMusic(R.raw.backgroundsound2);
				}

				// Bosses appear only after the 2-second boss-coming banner finishes.
				public void onStop(int tag) {
					isCreateBoss = true;
					createBoss();
				}

				public void onStart(int tag) {

				}
			});
			Action repeat = (Action) Repeat.make(a, 1).autoRelease();
			bossComing.runAction(repeat);
			MoveByPath move = MoveByPath.make();
			move.autoRelease();
			move.addPoint(400.0f, 250.0f, 0.0f);
			move.addPoint(400.0f, 260.0f, 1.0f);
			repeat = (Action) Repeat.make(move, 1).autoRelease();
			bossComing.runAction(repeat);
		}
		// The per-hero record is written as soon as it is beaten, not at game over.
		if (DataUtil.getScoreRecord(heroNumber) < score) {// 纪录
			DataUtil.setScoreRecord(heroNumber, score);
		}
	}

	/** 浮动显示得分 */
	private void showAddScore(int sco, float x, float y) {
		// Positive values get a "+" prefix; zero and negative values show as they are. The text
		// rises 25 units over 1.5 s while fading over 3 s.
		Sprite addScore = Sprite.make("null");
		String gold;
		if (sco > 0)
			gold = "+" + sco;
		else
			gold = "" + sco;
		addScore.setPosition(x, y);
		addScore.setScale(1.2f);
		addChild(addScore);
		new BitmapFontText(addScore, BitmapFontText.BitmapFontTag.Gold, gold);

		IntervalAction a = (IntervalAction) (FadeOut.make(3.0f).autoRelease());
		Action repeat = (Action) Repeat.make(a, 1).autoRelease();
		addScore.runAction(repeat);

		MoveByPath move = MoveByPath.make();
		move.autoRelease();
		move.addPoint(x, y, 0.0f);
		move.addPoint(x, y + 25, 1.5f);
		repeat = (Action) Repeat.make(move, 1).autoRelease();
		addScore.runAction(repeat);
	}

	/** 游戏结束 */
	public void gameover() {
		// Setting the flag first stops flyEnemy, the hit tests and touch attacks from acting on
		// the round.
		gameover = true;
		addResultLayer();// 添加结果页面
	}

	/** 添加结果页面 */
	public void addResultLayer() {
		AudioManager.stopBackgroundMusic();
		Sprite black = Sprite.make("shandian_hei");
		black.autoRelease();
		black.setAlpha(220);
		black.setPosition(400, 240);
		addChild(black);
		AudioManager.playEffect(R.raw.gameover);
		Texture2D resultTex = Texture2D.makePNG("result_board");
		Sprite result = Sprite.make(resultTex);
		// The board starts above the visible area at y 680 and is brought in by the path at the
		// end of this method.
		result.setPosition(400, 640 + 40);
		resultTex.autoRelease();
		result.autoRelease();
		result.setZOrder(150);
		addChild(result);

		result.setAlpha(230);

		// 图标
		Sprite icon = Sprite.make(resultIcons[heroNumber]);
		icon.autoRelease();
		icon.setPosition(150, 160);
		result.addChild(icon);
		// GAME OVER
		Sprite over = Sprite.make(DataUtil.getLocalString("gameover"));
		over.autoRelease();
		over.setPosition(300, 255);
		result.addChild(over);
		// 得分标签
		Sprite scoreSprite = Sprite.make(DataUtil
				.getLocalString("result_score"));
		scoreSprite.autoRelease();
		scoreSprite.setPosition(390, 190);
		scoreSprite.setAnchor(1, 0.5f);
		result.addChild(scoreSprite);
		// 得分
		Sprite resultScore = Sprite.make("null");
		resultScore.autoRelease();
		resultScore.setScale(0.85f);
		resultScore.setPosition(400, 193);
		resultScore.setAnchor(0, 0.5f);
		result.addChild(resultScore);
		// 显示得分
		new BitmapFontText(resultScore,
				BitmapFontText.BitmapFontTag.Goal, String.valueOf(score));

		// 最高记录
		Sprite recordSprite = Sprite.make(DataUtil
				.getLocalString("result_record"));
		recordSprite.autoRelease();
		recordSprite.setPosition(390, 133);
		recordSprite.setAnchor(1, 0.5f);
		result.addChild(recordSprite);

		Sprite recordScore = Sprite.make("null");
		recordScore.autoRelease();
		recordScore.setScale(0.85f);
		recordScore.setPosition(400, 136);
		recordScore.setAnchor(0, 0.5f);
		result.addChild(recordScore);
		// 显示最高记录
		new BitmapFontText(recordScore, BitmapFontText.BitmapFontTag.Goal,
				String.valueOf(DataUtil.getScoreRecord(heroNumber)));
		// 再来一局哦
		Texture2D nextNormalTex = Texture2D.makePNG(DataUtil
				.getLocalString("result_replay1"));
		Texture2D nextSelectedTex = Texture2D.makePNG(DataUtil
				.getLocalString("result_replay0"));
		Sprite nextNormal = Sprite.make(nextNormalTex, ResolutionIndependent
				.resolve(WYRect.make(0, 0, 155, 47)));
		Sprite nextSelected = Sprite.make(nextSelectedTex, ResolutionIndependent
				.resolve(WYRect.make(0, 0, 155, 47)));
		// The last argument names the method called on tap, so renaming retry or back breaks these
		// buttons.
		MenuItemSprite next = MenuItemSprite.make(nextNormal, nextSelected,
				nextSelected, this, "retry");
		next.setScale(1.2f);
		next.setRotation(7);
		next.autoRelease();
		next.setPosition(400, 70);
		// 菜单哟
		Texture2D menuNormalTex = Texture2D.makePNG(DataUtil
				.getLocalString("result_menu1"));
		Texture2D menuSelectedTex = Texture2D.makePNG(DataUtil
				.getLocalString("result_menu0"));
		Sprite menuNormal = Sprite.make(menuNormalTex, ResolutionIndependent
				.resolve(WYRect.make(0, 0, 137, 52)));
		Sprite menuSelected = Sprite.make(menuSelectedTex, ResolutionIndependent
				.resolve(WYRect.make(0, 0, 137, 52)));
		MenuItemSprite menu = MenuItemSprite.make(menuNormal, menuSelected,
				menuSelected, this, "back");
		menu.setScale(1.2f);
		menu.setRotation(7);
		menu.autoRelease();
		menu.setPosition(170, 70);
		// 结束游戏菜单
		Menu resultMenu = Menu.make(menu, next);
		// At (0,0) the item positions read as board coordinates.
		resultMenu.setPosition(0, 0);
		resultMenu.autoRelease();
		result.addChild(resultMenu);
		// 动作
		MoveByPath move = MoveByPath.make();
		move.autoRelease();
		// The board drops from 640 to 240 in 0.5 s, then bounces through 320, 260 and 300 to rest
		// at 280.
		move.addPoint(400.0f, 640.0f, 0.0f);
		move.addPoint(400.0f, 240.0f, 0.5f);
		move.addPoint(400.0f, 320.0f, 0.15f);
		move.addPoint(400.0f, 260.0f, 0.15f);
		move.addPoint(400.0f, 300.0f, 0.15f);
		move.addPoint(400.0f, 280.0f, 0.15f);
		Action repeat = (Action) Repeat.make(move, 1).autoRelease();
		result.runAction(repeat);
	}

	/** 再来一局回调 */
	public void retry() {
		// A new GameScene for the same hero replaces this one; the old scene's jOnExit then stops
		// its timers.
		Director.getInstance().replaceScene(
				TransitionUtil.get3DTransition(new GameScene(heroNumber)));
	}

	/** 退出回调 */
	public void back() {
		// Routed through onBackButton so the menu and the device back key run the same cleanup.
		onBackButton();
	}

	// 菜单返回
	@Override
	protected boolean onBackButton() {
		// doOnExit can also run from jOnExit; its null check on createEnemyTimer keeps a second
		// call from unscheduling again.
		doOnExit();
		return super.onBackButton();
	}

	/** 触摸 */
	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		// First-finger attacks are ignored during thunder, after game over and while the first-run
		// tip is up, but the long-press state below is stored in every case.
		if (!hero.isThunder)// 没有落雷
			if (!gameover)// 没游戏结束
				if (!DataUtil.isFirstRun()) {// 不是第一次进游戏
					// Example: on a 1280x720 display with an 800x480 window size, a touch at
					// (640,180) maps to (400,360), since y is flipped to count from the bottom.
					float x = event.getX() / screenWidth * s.width;
					float y = s.height - event.getY() / screenHeight * s.height;
					hero.touchToAttack(x, y);
				}
		// 长按
		isLongPressed = true;
		// Storing the event lets flyEnemy re-run refreshHero each frame while the finger stays
		// down.
		longPressedEvent = event;
		return super.wyTouchesBegan(event);
	}

	/** 移动 */
	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		// 长按
		isLongPressed = true;
		longPressedEvent = event;
		return super.wyTouchesMoved(event);
	}

	/** 长按 */
	@Override
	public void onLongPress(MotionEvent e) {
		// 长按
		isLongPressed = true;
		longPressedEvent = e;
		super.onLongPress(e);
	}

	/** 改变人物 */
	public void refreshHero(MotionEvent event) {
		// Skipped while attacking, during thunder, after game over and while the first-run tip is
		// up.
		if (!hero.isAttacking)// 没攻击
			if (!hero.isThunder)// 没有落雷
				if (!gameover)// 没游戏结束
					if (!DataUtil.isFirstRun()) {// 不是第一次进游戏
						float x = event.getX() / screenWidth * s.width;
						float y = s.height - event.getY() / screenHeight
								* s.height;
						float tx = x - centerX;
						float ty = y - centerY;
						// Touches within about 141 units of (80,240) steer the hero, since 20000
						// is that radius squared; farther touches make an idle hero stand.
						if (tx * tx + ty * ty <= 20000) {// 摇杆范围内
							// The angle runs clockwise from straight up: up gives 0, right 90 and
							// down 180. Left gives -90, which the next step turns into 270.
							float dg = 90.0f
									- (float) ((Math.atan2(ty, tx) * 180f) / Math.PI);
							if (dg < 0)
								dg += 360;
							handdown.setRotation(dg);
							hero.walkTo(dg);
						} else
						// 不行走时的站立 
						if (!hero.isAttacking && !hero.isHurting)
							hero.showStand();
					}
	}

	/** 多指触摸 */
	@Override
	public boolean wyTouchesPointerBegan(MotionEvent event) {
		// Only the second pointer, index 1, is read here, so a second finger can attack while the
		// first stays on the joystick.
		if (event.getPointerCount() > 1)
			if (!gameover)
				if (!DataUtil.isFirstRun()) {// 不是第一次进游戏
					float x = event.getX(1) / screenWidth * s.width;
					float y = s.height - event.getY(1) / screenHeight
							* s.height;
					hero.touchToAttack(x, y);
				}
		return super.wyTouchesPointerBegan(event);
	}

	/** 手指离开 */
	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		// Lifting a finger recentres the stick.
		handdown.setRotation(0);
		// On a first run, the first release closes the tip page, clears the first-run flag and
		// starts Ready/Go.
		if (DataUtil.isFirstRun() && tipPage != null) {// 第一次进游戏,关掉提示页面,OK进游戏
			DataUtil.setFirstRun(false);
			tipPage.setVisible(false);
			showReadyGo();
		} else if (!hero.isAttacking && !hero.isHurting)// 不攻击
			hero.showStand();

		// 长按
		isLongPressed = false;
		// Clearing the event stops flyEnemy from steering with the released touch.
		longPressedEvent = null;
		return super.wyTouchesEnded(event);
	}

	@Override
	public void jDraw() {

	}

	/** 怪物列表 */
	List<Enemy> enemyList;
	/**
	 * Created only on a first run; otherwise it stays null.
	 */
	Sprite tipPage;// 提示页面

	@Override
	public void jOnEnter() {

	}

	@Override
	public void jOnEnterTransitionDidFinish() {

	}

	@Override
	public void jOnExit() {
		doOnExit();
	}

	/** 离开动作 */
	private void doOnExit() {
		// Clearing first-run here means the tip page will not show again, even if it was never
		// dismissed.
		AudioManager.stopBackgroundMusic();// 停止背景音乐
		if (DataUtil.isFirstRun())
			DataUtil.setFirstRun(false);
		if (createEnemyTimer!=null){
			Scheduler.getInstance().unschedule(createEnemyTimer);
			createEnemyTimer = null;
		}
		hero.unscheduleTimers();
	}
}
