/*
 * Draws a string onto a Sprite as a row of per-character images from one of three drawable sets,
 * then scales the sprite against the display size. The constructor builds the map for the tag,
 * draws through DataUtil.setLabelText and scales. Later setText calls reuse that map, so the tag
 * limits which characters any later string may contain.
 */
package com.cytavo.hero.util;

import com.cytavo.hero.R;
import com.cytavo.hero.Skeleton;
import com.wiyun.engine.nodes.Sprite;

import java.util.HashMap;
import java.util.Map;

public class BitmapFontText {

	/**
	 * Goal takes both else branches below, so it gets the scoreingoal images and 480x320 scaling.
	 */
	public enum BitmapFontTag {
		Score, Goal, Gold
	};

	public Sprite text;

	public String str;

	/**
	 * Every character later drawn must be a key here.
	 */
	public Map<String, Integer> resIdMap;

	public BitmapFontText(Sprite text, BitmapFontTag tag, String str) {
		Map<String, Integer> resIdMap = new HashMap<String, Integer>();
		if (tag == BitmapFontTag.Score) {
			resIdMap.put("0", R.drawable.gamescore_num0);
			resIdMap.put("1", R.drawable.gamescore_num1);
			resIdMap.put("2", R.drawable.gamescore_num2);
			resIdMap.put("3", R.drawable.gamescore_num3);
			resIdMap.put("4", R.drawable.gamescore_num4);
			resIdMap.put("5", R.drawable.gamescore_num5);
			resIdMap.put("6", R.drawable.gamescore_num6);
			resIdMap.put("7", R.drawable.gamescore_num7);
			resIdMap.put("8", R.drawable.gamescore_num8);
			resIdMap.put("9", R.drawable.gamescore_num9);
		} else if (tag == BitmapFontTag.Gold) {
			// Only Gold has sign images, so only Gold text may contain '+' or '-'.
			resIdMap.put("+", R.drawable.goldscore_add);
			resIdMap.put("-", R.drawable.goldscore_minus);
			resIdMap.put("0", R.drawable.goldscore_num0);
			resIdMap.put("1", R.drawable.goldscore_num1);
			resIdMap.put("2", R.drawable.goldscore_num2);
			resIdMap.put("3", R.drawable.goldscore_num3);
			resIdMap.put("4", R.drawable.goldscore_num4);
			resIdMap.put("5", R.drawable.goldscore_num5);
			resIdMap.put("6", R.drawable.goldscore_num6);
			resIdMap.put("7", R.drawable.goldscore_num7);
			resIdMap.put("8", R.drawable.goldscore_num8);
			resIdMap.put("9", R.drawable.goldscore_num9);
		} else {
			resIdMap.put("0", R.drawable.scoreingoal_num0);
			resIdMap.put("1", R.drawable.scoreingoal_num1);
			resIdMap.put("2", R.drawable.scoreingoal_num2);
			resIdMap.put("3", R.drawable.scoreingoal_num3);
			resIdMap.put("4", R.drawable.scoreingoal_num4);
			resIdMap.put("5", R.drawable.scoreingoal_num5);
			resIdMap.put("6", R.drawable.scoreingoal_num6);
			resIdMap.put("7", R.drawable.scoreingoal_num7);
			resIdMap.put("8", R.drawable.scoreingoal_num8);
			resIdMap.put("9", R.drawable.scoreingoal_num9);
		}
		this.text = text;
		this.resIdMap = resIdMap;
		// Drawing needs text and resIdMap assigned first, hence this order.
		this.setText(str);
		// Scale is reference size over display size: a 960x640 display gives Goal 480/960 = 0.5 on
		// each axis, and other tags get 1.0 on an 800x480 display.
		if (tag == BitmapFontTag.Goal) {
			text.setScaleX(480
					/ (float) Skeleton.instance.getWindowManager()
							.getDefaultDisplay().getWidth());
			text.setScaleY(320
					/ (float) Skeleton.instance.getWindowManager()
							.getDefaultDisplay().getHeight());
		} else {
			text.setScaleX(800 / (float)Skeleton.instance.getWindowManager().getDefaultDisplay()
					.getWidth());
			text.setScaleY(480 / (float)Skeleton.instance.getWindowManager().getDefaultDisplay()
					.getHeight());
		}
	}

	public BitmapFontText(Sprite text, BitmapFontTag tag, String str, float scale) {
		this(text, tag, str);
		// Runs after the delegated constructor, so this uniform scale replaces the per-axis
		// display scaling.
		text.setScale(scale);
	}

	public void setScale(float scale) {
		text.setScale(scale);
	}

	public void setText(String string) {
		this.str = string;
		DataUtil.setLabelText(text, resIdMap, this.str);
	}
	
	/**
	 * Rebuilds the texture from the stored str.
	 */
	public void setText(){
		DataUtil.setLabelText(text, resIdMap, this.str);
	}

}
