/* Stand-in for the native 2D engine (see README and engine.md): it keeps the scene graph, time,
 * actions and input, and draws and sounds nothing. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** Runs on a node from runAction, stepped by the Director's frames. */
public abstract class Action {
	public interface Callback {
		void onStart(int tag);

		void onStop(int tag);

		void onUpdate(int tag, float t);
	}

	/** Advances the action on node by dt seconds; true once it is done. */
	public abstract boolean step(Node node, float dt);

	/** Makes the action start over on its next step. */
	public abstract void reset();

	public Action autoRelease() {
		return this;
	}
}
