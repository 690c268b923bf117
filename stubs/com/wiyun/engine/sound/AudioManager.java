/* Stand-in for the native 2D engine (see README and engine.md): it keeps the scene graph, time,
 * actions and input, and draws and sounds nothing. */
package com.wiyun.engine.sound;

/** There is no sound device here: it keeps which background music plays and plays nothing. */
public class AudioManager {
	/** The R.raw id of the background music that plays, 0 for none. */
	public static int backgroundMusic;

	public static void playBackgroundMusic(int resId) {
		backgroundMusic = resId;
	}

	public static void stopBackgroundMusic() {
		backgroundMusic = 0;
	}

	public static void preloadEffect(int resId) {
	}

	public static void playEffect(int resId) {
	}
}
