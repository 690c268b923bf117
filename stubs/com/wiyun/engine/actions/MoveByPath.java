/* Stand-in for the native 2D engine (see README and engine.md): it keeps the scene graph, time,
 * actions and input, and draws and sounds nothing. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

import java.util.ArrayList;
import java.util.List;

/** Moves in straight lines through its points, each reached its duration after the one before. */
public class MoveByPath extends IntervalAction {
	private final List<float[]> points = new ArrayList<float[]>();

	MoveByPath() {
		super(0);
	}

	public static MoveByPath make() {
		return new MoveByPath();
	}

	public void addPoint(float x, float y, float duration) {
		points.add(new float[] { x, y, duration });
		this.duration += duration;
	}

	@Override
	void update(Node node, float t) {
		float time = t * duration;
		float[] from = points.get(0);
		for (float[] to : points) {
			if (time <= to[2]) {
				float k = to[2] == 0 ? 1 : time / to[2];
				node.setPosition(from[0] + (to[0] - from[0]) * k, from[1] + (to[1] - from[1]) * k);
				return;
			}
			time -= to[2];
			from = to;
		}
		node.setPosition(from[0], from[1]);
	}
}
