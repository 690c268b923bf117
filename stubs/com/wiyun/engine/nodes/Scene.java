/* Stand-in for the native 2D engine (see README and engine.md): it keeps the scene graph, time,
 * actions and input, and draws and sounds nothing. */
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

/** The root of a tree the Director runs; it takes the touches and the back key. */
public class Scene extends Node {
	INodeVirtualMethods virtualMethods;
	boolean touchEnabled, gestureEnabled, multiTouchClickable, noDraw;

	public void autoRelease(boolean release) {
	}

	public void setNoDraw(boolean noDraw) {
		this.noDraw = noDraw;
	}

	public void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public void setGestureEnabled(boolean enabled) {
		gestureEnabled = enabled;
	}

	public void setMultiTouchClickable(boolean clickable) {
		multiTouchClickable = clickable;
	}

	public void setJavaVirtualMethods(INodeVirtualMethods methods) {
		virtualMethods = methods;
	}

	public boolean wyTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesEnded(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesPointerBegan(MotionEvent event) {
		return false;
	}

	public void onLongPress(MotionEvent event) {
	}

	/** The back key: pops this scene. */
	protected boolean onBackButton() {
		Director.getInstance().popScene();
		return true;
	}
}
