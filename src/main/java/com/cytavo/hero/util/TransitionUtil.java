/*
 * Wraps a target scene in a page-turn, left-push or right-push engine transition.
 */
package com.cytavo.hero.util;

import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.transitions.LeftPushInTransition;
import com.wiyun.engine.transitions.PageTurn3DTransition;
import com.wiyun.engine.transitions.RightPushInTransition;
import com.wiyun.engine.transitions.TransitionScene;

public class TransitionUtil {

	/**
	 * Each factory passes 1 and the scene to make_2, marks the result for auto-release and casts
	 * it to TransitionScene.
	 */
	public static TransitionScene get3DTransition(Scene scene) {
		return (TransitionScene) PageTurn3DTransition.make_2(1, scene)
				.autoRelease();
	}

	public static TransitionScene getLeftTransition(Scene scene) {
		return (TransitionScene) LeftPushInTransition.make_2(1, scene)
				.autoRelease();
	}

	public static TransitionScene getRightTransition(Scene scene) {
		return (TransitionScene) RightPushInTransition.make_2(1, scene)
				.autoRelease();
	}

}
