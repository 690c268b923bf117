package com.cytavo.hero;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.EngineView;

/**
 * The activity the launcher starts: it shows the engine's view and runs the title screen in an
 * 800 x 480 window.
 */
public class Skeleton extends Activity {
	public static Skeleton instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(new EngineView(this));
		Director.getInstance().attach(this, 800, 480);
		Director.getInstance().runWithScene(new TitleScene());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK)
			return super.onKeyDown(keyCode, event);
		Director.getInstance().onBackButton();
		return true;
	}
}
