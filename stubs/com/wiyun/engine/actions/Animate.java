/* Stand-in for the native 2D engine (see README and engine.md): it keeps the scene graph, time,
 * actions and input, and draws and sounds nothing. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

/** Shows the animation's frames in order on the sprite, frameTime each. */
public class Animate extends IntervalAction {
	private final Animation animation;
	private int frame;

	Animate(Animation animation) {
		super(animation.frameTime * animation.frames.length);
		this.animation = animation;
	}

	public static Animate make(Animation animation) {
		return new Animate(animation);
	}

	@Override
	void start(Node node) {
		frame = -1;
	}

	@Override
	void update(Node node, float t) {
		int count = animation.frames.length;
		int now = Math.min(count - 1, (int) (t * count));
		if (now != frame) {
			frame = now;
			((Sprite) node).setTexture(Texture2D.makePNG(animation.frames[now]));
			if (animation.callback != null)
				animation.callback.onAnimationFrameChanged(animation.id, now);
		}
		if (t >= 1 && animation.callback != null)
			animation.callback.onAnimationEnded(animation.id);
	}
}
