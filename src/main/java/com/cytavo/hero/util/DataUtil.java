/*
 * Stores per-level best scores and a first-run flag in the default shared preferences, builds
 * sprite textures from per-character images, and picks locale-suffixed string ids. Each preference
 * accessor calls ensureInit first, which creates the preferences on first use from
 * Skeleton.instance, so that instance must exist before any of them runs.
 */
package com.cytavo.hero.util;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.preference.PreferenceManager;

import com.cytavo.hero.Skeleton;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataUtil {

	private static SharedPreferences _preferences;

	private static String GAME_RECORD = "game_score";
	private static String IS_FIRST_RUN = "is_first_run";

	private static void ensureInit() {
		if (_preferences == null) {
			_preferences = PreferenceManager
					.getDefaultSharedPreferences(Skeleton.instance);
		}
	}

	public static void setScoreRecord(int level, int record) {
		ensureInit();
		SharedPreferences.Editor editor = _preferences.edit();
		// Key is the prefix plus level, e.g. level 3 gives "game_score3"; commit writes
		// synchronously.
		editor.putInt(GAME_RECORD + level, record);
		editor.commit();
	}

	public static int getScoreRecord(int level) {
		ensureInit();
		// Levels never saved read as 0.
		return _preferences.getInt(GAME_RECORD + level, 0);
	}

	public static boolean isFirstRun() {
		ensureInit();
		// Key is "game_scoreis_first_run"; reads true until setFirstRun stores a value.
		return _preferences.getBoolean(GAME_RECORD + IS_FIRST_RUN, true);
	}

	public static void setFirstRun(boolean isFirstRun) {
		ensureInit();
		SharedPreferences.Editor editor = _preferences.edit();
		editor.putBoolean(GAME_RECORD + IS_FIRST_RUN, isFirstRun);
		editor.commit();
	}

	// Draws each character's glyph bitmap side by side, vertically centred, into one texture
	public static void setLabelText(Sprite text, Map<String, Integer> resIdMap, String str) {
		List<Bitmap> bmList = new ArrayList<Bitmap>();
		int width = 0;
		int height = 0;
		// An empty str leaves width and height at 0, which Bitmap.createBitmap rejects.
		for (int i = 0; i < str.length(); i++) {
			String c = str.substring(i, i + 1);
			Bitmap temp = BitmapFactory.decodeResource(Skeleton.instance.getResources(),
					resIdMap.get(c));
			bmList.add(temp);
			width += temp.getWidth();
			if (height < temp.getHeight()) {
				height = temp.getHeight();
			}
		}

		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		int x = 0;
		for (Bitmap bm : bmList) {
			// Centres shorter glyphs: height 40 and a 30-pixel glyph give y = (40 - 30) / 2 = 5.
			canvas.drawBitmap(bm, x, (height - bm.getHeight()) / 2, null);
			x += bm.getWidth();
			// Each glyph is freed once drawn; only the composite is kept.
			bm.recycle();
		}

		text.setTexture(Texture2D.make(result));
	}
	
	public static String getLocalString(String id){
		String country = Skeleton.instance.getResources().getConfiguration().locale.getCountry();
		// E.g. "title" becomes "title_cn" for CN, "title_tw" for TW or HK, and stays "title"
		// elsewhere.
		if(country.equalsIgnoreCase("CN")) {
			id = id.concat("_cn");
		}else if(country.equalsIgnoreCase("TW") || country.equalsIgnoreCase("HK")){
			id = id.concat("_tw");
		}
		return id;
	}

}
