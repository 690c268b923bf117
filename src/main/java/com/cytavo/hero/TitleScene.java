/*
 * Builds the title screen: a localized title that drops in along a path, three localized buttons
 * and the background music. The buttons call start, exit and tip by name. start pushes the
 * level-select MenuScene directly, tip pushes TipScene with a right transition, and exit pops this
 * scene from the director's stack.
 */
package com.cytavo.hero;

import com.cytavo.hero.util.DataUtil;
import com.cytavo.hero.util.TransitionUtil;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.MoveByPath;
import com.wiyun.engine.actions.Repeat;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Menu;
import com.wiyun.engine.nodes.MenuItemSprite;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;

public class TitleScene extends Scene {
	
	WYSize s = Director.getInstance().getWindowSize();
	
	public TitleScene() {
		super();
		background();
		autoRelease(true);
		setNoDraw(true);
		setTouchEnabled(true);
	}
	
	public void background() {
		Texture2D bc = Texture2D.makeJPG("menu_back");
		Sprite bc2 = Sprite.make(bc);
		bc.autoRelease();
		bc2.autoRelease();
		bc2.setPosition(bc2.getWidth() / 2, bc2.getHeight() / 2);
		this.addChild(bc2);
		
		Sprite topic = Sprite.make(DataUtil.getLocalString("title"));
		addChild(topic);
		// Alpha 220 leaves the title slightly translucent over the background.
		topic.setAlpha(220);
		topic.autoRelease();
		MoveByPath move = MoveByPath.make();
		move.autoRelease();
		// The path starts at y 570, above the buttons, drops to 320 and bobs through 350, 330 and
		// 360 before resting at 340; Repeat with a count of 1 plays it only once.
		move.addPoint(400, 570, 0);
		move.addPoint(400, 320, 1.0f);
		move.addPoint(400, 350, 0.3f);
		move.addPoint(400, 330, 0.3f);
		move.addPoint(400, 360, 0.3f);
		move.addPoint(400, 340, 0.3f);
		Action a = Repeat.make(move, 1);
		a.autoRelease();
		topic.runAction(a);
		
		Texture2D tex11 = Texture2D.makePNG(DataUtil.getLocalString("start_0"));
		Texture2D tex12 = Texture2D.makePNG(DataUtil.getLocalString("start_1"));
		// Only the top-left 200 by 88 region of each button texture is used, passed through
		// ResolutionIndependent.resolve.
		Sprite start1 = Sprite
				.make(tex11, ResolutionIndependent.resolve(WYRect
						.make(0, 0, 200, 88)));
		Sprite start2 = Sprite
		.make(tex12, ResolutionIndependent.resolve(WYRect
			.make(0, 0, 200, 88)));
		// Normal and pressed images; the string names the method on this scene that runs when
		// tapped, here start().
		MenuItemSprite start = MenuItemSprite.make(start1, start2, start2, this,"start");
		start.autoRelease();
		start.setPosition(240,220);
		
		Texture2D tex01 = Texture2D.makePNG(DataUtil.getLocalString("exit_0"));
		Texture2D tex02 = Texture2D.makePNG(DataUtil.getLocalString("exit_1"));
		Sprite exit1 = Sprite
				.make(tex01, ResolutionIndependent.resolve(WYRect
						.make(0, 0, 200, 88)));
		Sprite exit2 = Sprite
				.make(tex02, ResolutionIndependent.resolve(WYRect
						.make(0, 0, 200, 88)));
		MenuItemSprite exit = MenuItemSprite.make(exit1, exit2, exit2, this,"exit");
		exit.autoRelease();
		exit.setScale(0.9f);
		exit.setPosition(590,160);
		
		Texture2D tex21 = Texture2D.makePNG(DataUtil.getLocalString("tip_0"));
		Texture2D tex22 = Texture2D.makePNG(DataUtil.getLocalString("tip_1"));
		Sprite tip1 = Sprite
				.make(tex21, ResolutionIndependent.resolve(WYRect
						.make(0, 0, 200, 88)));
		Sprite tip2 = Sprite
				.make(tex22, ResolutionIndependent.resolve(WYRect
						.make(0, 0, 200, 88)));
		MenuItemSprite tip = MenuItemSprite.make(tip1, tip2, tip2, this,"tip");
		tip.autoRelease();
		tip.setScale(0.8f);
		tip.setPosition(700,420);
		
		Menu menu = Menu.make(start, exit, tip);
		menu.setPosition(0, 0);
		menu.autoRelease();
		this.addChild(menu);		
		
		// Music starts when the scene is built; MenuScene starts the same track again on entry.
		AudioManager.playBackgroundMusic(R.raw.backgroundsound1);
		
	}
	
	public void start() {
		// Pushed with no transition, unlike tip and the levels opened from MenuScene.
		Director.getInstance().pushScene(new MenuScene());
	}
	public void exit() {
		Director.getInstance().popScene();
	}
	public void tip() {
		Director.getInstance().pushScene(TransitionUtil.getRightTransition(new TipScene()));
	}
}
