/* Stand-in for the native 2D engine (see README and engine.md): it keeps the scene graph, time,
 * actions and input, and draws and sounds nothing. */
package com.wiyun.engine.transitions;

/** Its make_2 is TransitionScene's, as the stand-in switches scenes at once. */
public class PageTurn3DTransition extends TransitionScene {
}
