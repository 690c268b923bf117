/*
 * Shows a localized example background with a tip image on top, and returns to the previous scene
 * on any touch.
 */
package com.cytavo.hero;

import android.view.MotionEvent;

import com.cytavo.hero.util.DataUtil;
import com.cytavo.hero.util.TransitionUtil;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYSize;

public class TipScene extends Scene {
	WYSize s = Director.getInstance().getWindowSize();
	
	public TipScene() {
		super();
		background();
		autoRelease(true);
		setNoDraw(true);
		setTouchEnabled(true);
	}
	
	public void background() {
		Texture2D bc = Texture2D.makeJPG(DataUtil.getLocalString("example"));
		Sprite bc2 = Sprite.make(bc);
		bc.autoRelease();
		bc2.autoRelease();
		bc2.setPosition(bc2.getWidth() / 2, bc2.getHeight() / 2);
		this.addChild(bc2);
		
		Sprite tipPage = Sprite.make(DataUtil.getLocalString("tip"));
		tipPage.autoRelease();
		tipPage.setPosition(400, 240);
		addChild(tipPage);
	}
	
	/**
	 * Any finished touch pops this scene with a left transition, mirroring the right transition
	 * TitleScene pushes it with; the event is still passed on to the base handler.
	 */
	public boolean wyTouchesEnded(final MotionEvent e) {
		Director.getInstance().popSceneWithTransition(TransitionUtil.getLeftTransition(null));
		return super.wyTouchesEnded(e);
		
	}

}
