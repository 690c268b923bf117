/*
 * Builds the level-select screen from parallel arrays indexed 0..4: each level gets a blinking
 * light, a tappable icon, a popup panel and a best-score label. Tapping an icon calls the method
 * named in menuStrings, which pushes a GameScene for that index through a right transition. Score
 * labels are rebuilt from stored records whenever the scene is entered, and entering also starts
 * the background music.
 */
package com.cytavo.hero;

import com.cytavo.hero.util.BitmapFontText;
import com.cytavo.hero.util.DataUtil;
import com.cytavo.hero.util.TransitionUtil;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.INodeVirtualMethods;
import com.wiyun.engine.nodes.Menu;
import com.wiyun.engine.nodes.MenuItemSprite;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;

import java.util.ArrayList;
import java.util.List;

public class MenuScene extends Scene implements INodeVirtualMethods {
	/**
	 * The five arrays below are read at the same index for one level, so they must each hold at
	 * least five entries to match the loop count of 5.
	 */
	String[] menuIds1 = { "menu1", "menu2", "menu3", "menu4", "menu5" };
	String[] menuIds2 = { "menu21", "menu22", "menu23", "menu24", "menu25" };
	String[] menuStrings = { "play0", "play1", "play2", "play3", "play4" };
	float[] menuxs = { 120, 250, 450, 550, 730 };
	float[] menuys = { 200, 260, 220, 350, 240 };
	MenuItemSprite[] plays = new MenuItemSprite[5];
	String[] popupIds = { "popup0", "popup1", "popup2", "popup3", "popup4" };
	WYSize s = Director.getInstance().getWindowSize();
	List<BitmapFontText> mScoreLabels = new ArrayList<BitmapFontText>();

	public MenuScene() {
		super();
		background();
		autoRelease(true);
		setNoDraw(true);
		setTouchEnabled(true);
		// Routes the engine's jOnEnter, jDraw and jOnExit callbacks to the methods at the end of
		// this class.
		setJavaVirtualMethods(this);
	}

	public void background() {
			Texture2D bc = Texture2D.makeJPG("menu_back");
			Sprite bc2 = Sprite.make(bc);
			bc.autoRelease();
			bc2.autoRelease();
			bc2.setPosition(bc2.getWidth() / 2, bc2.getHeight() / 2);
			this.addChild(bc2);

			Sprite chooseText = Sprite.make(DataUtil.getLocalString("choose"));
			chooseText.autoRelease();
			chooseText.setPosition(200, 420);
			addChild(chooseText);

			for (int i = 0; i < 5; i++) {
				Sprite light = Sprite.make("menu_light0");
				Animation anim = new Animation(0, 0.3f, "menu_light0",
						"menu_light1");
				anim.autoRelease();
				Animate a = Animate.make(anim);
				a.autoRelease();
				Action run = (Action) RepeatForever.make(a).autoRelease();
				light.runAction(run);
				light.autoRelease();
				light.setPosition(menuxs[i], menuys[i]);
				this.addChild(light);

				Texture2D tex01 = Texture2D.makePNG(menuIds1[i]);
				Texture2D tex02 = Texture2D.makePNG(menuIds2[i]);
				Sprite play1 = Sprite
						.make(tex01, ResolutionIndependent.resolve(WYRect
								.make(0, 0, 100, 100)));
				Sprite play2 = Sprite
						.make(tex02, ResolutionIndependent.resolve(WYRect
							.make(0, 0, 100, 100)));
				// Normal image first, then the pressed image used for both selected and disabled;
				// menuStrings[i] names the method invoked on this scene when tapped.
				plays[i] = MenuItemSprite.make(play1, play2, play2, this,
						menuStrings[i]);
				plays[i].autoRelease();
				plays[i].setPosition(menuxs[i], menuys[i]);

				Sprite popup = Sprite.make(popupIds[i]);
				popup.autoRelease();
				// Offset up and left from the icon; level 0's popup sits at (80, 285), and its
				// score label later goes 5 px higher at (80, 290).
				popup.setPosition(menuxs[i] - 40, menuys[i] + 85);
				popup.setAlpha(180);
				addChild(popup);
			}

			Menu menu = Menu.make(plays);
			menu.setPosition(0, 0);
			menu.autoRelease();
			this.addChild(menu);
		}

	/**
	 * Old labels are removed first, so calling this repeatedly, as both enter callbacks do, never
	 * stacks two sets of scores.
	 */
	public void setScoreLabels() {
		// remove all labels if any
		for (BitmapFontText l : mScoreLabels) {
			removeChild(l.text, true);
		}
		mScoreLabels.clear();

		// show score
		for (int i = 0; i < 5; i++) {
			Sprite s = Sprite.make("null");
			s.autoRelease();
			// Z-order 20 keeps the score drawn above the popups, which are added without a
			// z-order.
			s.setZOrder(20);
			s.setScale(1.5f);
			addChild(s);
			s.setPosition(menuxs[i] - 40, menuys[i] + 90);

			mScoreLabels.add(new BitmapFontText(s,
					BitmapFontText.BitmapFontTag.Score, String
							.valueOf(DataUtil.getScoreRecord(i))));
		}
	}

	public void play0() {
		play(0);
	}
	
	public void play1() {
		play(1);
	}
	
	public void play2() {
		play(2);
	}
	
	public void play3() {
		play(3);
	}
	
	public void play4() {
		play(4);
	}

	public void play(int index) {
		Director.getInstance().pushScene(
				TransitionUtil.getRightTransition(new GameScene(index)));
	}

	public void jDraw() {
	}

	public void jOnEnter() {
		setScoreLabels();
		AudioManager.playBackgroundMusic(R.raw.backgroundsound1);
	}

	public void jOnEnterTransitionDidFinish() {
		// Repeats jOnEnter, so the labels are rebuilt again once the transition has finished.
		setScoreLabels();
		AudioManager.playBackgroundMusic(R.raw.backgroundsound1);
	}

	public void jOnExit() {
	}

}
