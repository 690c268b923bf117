/* Stand-in for the native 2D engine (see README and engine.md): it keeps the scene graph, time,
 * actions and input, and draws and sounds nothing. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** An action of a duration: update(node, t) runs with t = elapsed / duration from 0 to 1. */
public abstract class IntervalAction extends Action {
	float duration;
	private float elapsed;
	private boolean started;
	private Callback callback;

	IntervalAction(float duration) {
		this.duration = duration;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	@Override
	public boolean step(Node node, float dt) {
		if (!started) {
			started = true;
			start(node);
			if (callback != null)
				callback.onStart(0);
		} else {
			elapsed += dt;
		}
		float t = duration <= 0 ? 1 : Math.min(1, elapsed / duration);
		update(node, t);
		if (callback != null)
			callback.onUpdate(0, t);
		if (t >= 1 && callback != null)
			callback.onStop(0);
		return t >= 1;
	}

	@Override
	public void reset() {
		started = false;
		elapsed = 0;
	}

	void start(Node node) {
	}

	abstract void update(Node node, float t);
}
