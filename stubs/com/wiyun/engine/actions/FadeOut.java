/* Stand-in for the native 2D engine (see README and engine.md): it keeps the scene graph, time,
 * actions and input, and draws and sounds nothing. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;

/** The sprite's alpha goes from its value to 0. */
public class FadeOut extends IntervalAction {
	private int from;

	FadeOut(float duration) {
		super(duration);
	}

	public static FadeOut make(float duration) {
		return new FadeOut(duration);
	}

	@Override
	void start(Node node) {
		from = ((Sprite) node).getAlpha();
	}

	@Override
	void update(Node node, float t) {
		((Sprite) node).setAlpha((int) (from * (1 - t)));
	}
}
