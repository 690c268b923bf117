/* Stand-in for the native 2D engine (see README and engine.md): it keeps the scene graph, time,
 * actions and input, and draws and sounds nothing. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

/** A node the size of its texture, or of the rect it was cut from. */
public class Sprite extends Node {
	public Texture2D texture;
	private int alpha = 255;
	boolean flipX;
	WYRect clipRect;

	public static Sprite make(String name) {
		return make(Texture2D.makePNG(name));
	}

	public static Sprite make(Texture2D texture) {
		Sprite sprite = new Sprite();
		sprite.setTexture(texture);
		return sprite;
	}

	public static Sprite make(Texture2D texture, WYRect rect) {
		Sprite sprite = new Sprite();
		sprite.texture = texture;
		sprite.width = rect.width;
		sprite.height = rect.height;
		return sprite;
	}

	public void setTexture(Texture2D texture) {
		this.texture = texture;
		width = texture.width;
		height = texture.height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public int getAlpha() {
		return alpha;
	}

	public void setFlipX(boolean flip) {
		flipX = flip;
	}

	public void setClipRect(WYRect rect) {
		clipRect = rect;
	}
}
