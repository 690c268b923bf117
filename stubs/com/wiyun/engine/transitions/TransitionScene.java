/* Stand-in for the native 2D engine (see README and engine.md): it keeps the scene graph, time,
 * actions and input, and draws and sounds nothing. */
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

/** Stands for its scene (none for a pop); the Director switches at once. */
public class TransitionScene extends Scene {
	public Scene scene;

	public static TransitionScene make_2(float duration, Scene scene) {
		TransitionScene transition = new TransitionScene();
		transition.scene = scene;
		return transition;
	}
}
