/* Stand-in for the native 2D engine (see README and engine.md): it keeps the scene graph, time,
 * actions and input, and draws and sounds nothing. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.utils.TargetSelector;

/** An item that shows its normal sprite, at its size; a tap calls the target's public method by name. */
public class MenuItemSprite extends Node {
	final TargetSelector selector;

	MenuItemSprite(Sprite normal, Object target, String method) {
		width = normal.width;
		height = normal.height;
		normal.setPosition(width / 2, height / 2);
		addChild(normal);
		selector = new TargetSelector(target, method + "()", null);
	}

	public static MenuItemSprite make(Sprite normal, Sprite selected, Sprite disabled,
			Object target, String method) {
		return new MenuItemSprite(normal, target, method);
	}
}
