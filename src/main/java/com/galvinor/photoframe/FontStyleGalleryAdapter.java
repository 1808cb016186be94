/*
 * Feeds font asset paths to an adapter view, drawing each entry as the sample text "Abc" in that
 * font; positions index the shared static path array.
 */
package com.galvinor.photoframe;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class FontStyleGalleryAdapter extends BaseAdapter {
	Context mContext;
	/**
	 * Paths are relative to the app's assets folder, where createFromAsset looks them up; valid
	 * positions are 0 to 2.
	 */
	public static String[] fontStyle = { "fonts/DejaVuSerif.ttf",
			"fonts/DejaVuSans-ExtraLight.ttf", "fonts/DejaVuSansMono.ttf" };

	public FontStyleGalleryAdapter(Context c) {
		mContext = c;
	}

	public int getCount() {
		return fontStyle.length;
	}

	public Object getItem(int position) {
		return fontStyle[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView = new TextView(mContext);
		textView.setText("Abc");
		textView.setTextSize(24);
		// A new TextView and Typeface are built on every call, and convertView is not used.
		textView.setTypeface(Typeface.createFromAsset(mContext.getAssets(),
				fontStyle[position]));
		return textView;
	}
}
