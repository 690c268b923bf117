/* Stand-in for the native 2D engine (see README and engine.md): it keeps the scene graph, time,
 * actions and input, and draws and sounds nothing. */
package com.wiyun.engine.types;

public class WYSize {
	public final float width, height;

	public WYSize(float width, float height) {
		this.width = width;
		this.height = height;
	}
}
