/* Stand-in for the native 2D engine (see README and engine.md): it keeps the scene graph, time,
 * actions and input, and draws and sounds nothing. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** Restarts its action for ever. */
public class RepeatForever extends Action {
	private final Action action;

	RepeatForever(Action action) {
		this.action = action;
	}

	public static RepeatForever make(Action action) {
		return new RepeatForever(action);
	}

	@Override
	public boolean step(Node node, float dt) {
		if (action.step(node, dt))
			action.reset();
		return false;
	}

	@Override
	public void reset() {
		action.reset();
	}
}
