/* Stand-in for the native 2D engine (see README and engine.md): it keeps the scene graph, time,
 * actions and input, and draws and sounds nothing. */
package com.wiyun.engine.utils;

import com.wiyun.engine.types.WYRect;

public class ResolutionIndependent {
	/** The stand-in lays out 1:1 in the window, so the rect stays as it is. */
	public static WYRect resolve(WYRect rect) {
		return rect;
	}
}
