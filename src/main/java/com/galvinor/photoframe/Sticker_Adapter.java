/*
 * Reuses ImageAdapter's count and views but lists the three sticker drawables instead.
 */
package com.galvinor.photoframe;

import android.content.Context;

public class Sticker_Adapter extends ImageAdapter {
	public int[] stick = { R.drawable.sticker1, R.drawable.sticker2,
			R.drawable.sticker3 };

	public Sticker_Adapter(Context c) {
		super(c);
	}

	@Override
	int[] items() {
		return stick;
	}
}
