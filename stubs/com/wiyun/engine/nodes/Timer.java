/* Stand-in for the native 2D engine (see README and engine.md): it keeps the scene graph, time,
 * actions and input, and draws and sounds nothing. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.utils.TargetSelector;

/** Calls its selector every interval seconds while the Scheduler holds it. */
public class Timer {
	final TargetSelector selector;
	float interval;
	float elapsed;

	public Timer(TargetSelector selector, float interval) {
		this.selector = selector;
		this.interval = interval;
	}

	public void setInterval(float interval) {
		this.interval = interval;
	}

	public Timer autoRelease() {
		return this;
	}
}
