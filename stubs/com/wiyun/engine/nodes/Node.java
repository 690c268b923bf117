/* Stand-in for the native 2D engine (see README and engine.md): it keeps the scene graph, time,
 * actions and input, and draws and sounds nothing. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.List;

/**
 * A node's position is its anchor point in its parent's space, which starts at the parent's
 * lower-left corner. Nodes without a texture have no size.
 */
public class Node {
	public Node parent;
	public final List<Node> children = new ArrayList<Node>();
	final List<Action> actions = new ArrayList<Action>();
	private final List<TargetSelector> selectors = new ArrayList<TargetSelector>();
	float x, y, width, height, scaleX = 1, scaleY = 1;
	float anchorX = 0.5f, anchorY = 0.5f;
	float rotation;
	int zOrder;
	boolean visible = true;

	public void addChild(Node child) {
		child.parent = this;
		children.add(child);
	}

	public void removeChild(Node child, boolean cleanup) {
		children.remove(child);
		child.parent = null;
		if (cleanup)
			child.actions.clear();
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getPositionX() {
		return x;
	}

	public float getPositionY() {
		return y;
	}

	public void setAnchor(float x, float y) {
		anchorX = x;
		anchorY = y;
	}

	public void setScale(float scale) {
		scaleX = scaleY = scale;
	}

	public void setScaleX(float scale) {
		scaleX = scale;
	}

	public void setScaleY(float scale) {
		scaleY = scale;
	}

	public void setRotation(float degrees) {
		rotation = degrees;
	}

	public void setZOrder(int z) {
		zOrder = z;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void runAction(Action action) {
		actions.add(action);
	}

	public void schedule(TargetSelector selector) {
		selectors.add(selector);
	}

	public Node autoRelease() {
		return this;
	}

	/** One frame for this node and its tree: scheduled selectors, then running actions. */
	void step(float dt) {
		for (TargetSelector selector : new ArrayList<TargetSelector>(selectors))
			selector.invoke(dt);
		for (Action action : new ArrayList<Action>(actions))
			if (actions.contains(action) && action.step(this, dt))
				actions.remove(action);
		for (Node child : new ArrayList<Node>(children))
			if (child.parent == this)
				child.step(dt);
	}

	/** The visible menu item whose area holds window point (px, py); (ox, oy) is this space's origin. */
	MenuItemSprite itemAt(float ox, float oy, float px, float py) {
		for (Node c : children) {
			if (!c.visible)
				continue;
			if (c instanceof MenuItemSprite && Math.abs(px - ox - c.x) <= c.width * c.scaleX / 2
					&& Math.abs(py - oy - c.y) <= c.height * c.scaleY / 2)
				return (MenuItemSprite) c;
			MenuItemSprite item = c.itemAt(ox + c.x - c.anchorX * c.width * c.scaleX,
					oy + c.y - c.anchorY * c.height * c.scaleY, px, py);
			if (item != null)
				return item;
		}
		return null;
	}
}
