/* Stand-in for the native 2D engine (see README and engine.md): it keeps the scene graph, time,
 * actions and input, and draws and sounds nothing. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** Runs its action a number of times. */
public class Repeat extends Action {
	private final Action action;
	private final int times;
	private int done;

	Repeat(Action action, int times) {
		this.action = action;
		this.times = times;
	}

	public static Repeat make(Action action, int times) {
		return new Repeat(action, times);
	}

	@Override
	public boolean step(Node node, float dt) {
		if (!action.step(node, dt))
			return false;
		action.reset();
		return ++done >= times;
	}

	@Override
	public void reset() {
		action.reset();
		done = 0;
	}
}
