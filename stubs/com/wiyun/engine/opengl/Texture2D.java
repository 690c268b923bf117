/* Stand-in for the native 2D engine (see README and engine.md): it keeps the scene graph, time,
 * actions and input, and draws and sounds nothing. */
package com.wiyun.engine.opengl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.wiyun.engine.nodes.Director;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/** An image by its size alone: assets/<name>.png or .jpg, or a bitmap. */
public class Texture2D {
	private static final Map<String, int[]> sizes = new HashMap<String, int[]>();
	/** The asset file it was read from, null for a bitmap. */
	public final String name;
	public final int width, height;

	private Texture2D(String name, int width, int height) {
		this.name = name;
		this.width = width;
		this.height = height;
	}

	public static Texture2D makePNG(String name) {
		return load(name + ".png");
	}

	public static Texture2D makeJPG(String name) {
		return load(name + ".jpg");
	}

	public static Texture2D make(Bitmap bitmap) {
		return new Texture2D(null, bitmap.getWidth(), bitmap.getHeight());
	}

	private static Texture2D load(String file) {
		int[] size = sizes.get(file);
		if (size == null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			try (InputStream in = Director.getInstance().getContext().getAssets().open(file)) {
				BitmapFactory.decodeStream(in, null, options);
			} catch (IOException e) {
				throw new IllegalArgumentException("missing image assets/" + file, e);
			}
			size = new int[] { options.outWidth, options.outHeight };
			sizes.put(file, size);
		}
		return new Texture2D(file, size[0], size[1]);
	}

	public Texture2D autoRelease() {
		return this;
	}
}
