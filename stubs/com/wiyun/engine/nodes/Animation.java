/* Stand-in for the native 2D engine (see README and engine.md): it keeps the scene graph, time,
 * actions and input, and draws and sounds nothing. */
package com.wiyun.engine.nodes;

/** Frames by image name, shown frameTime seconds each by Animate. */
public class Animation {
	public interface IAnimationCallback {
		void onAnimationFrameChanged(int id, int frameIndex);

		void onAnimationEnded(int id);
	}

	public final int id;
	public final float frameTime;
	public final String[] frames;
	public IAnimationCallback callback;

	public Animation(int id, float frameTime, String... frames) {
		this.id = id;
		this.frameTime = frameTime;
		this.frames = frames;
	}

	public void setCallback(IAnimationCallback callback) {
		this.callback = callback;
	}

	public Animation autoRelease() {
		return this;
	}
}
