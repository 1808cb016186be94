/*
 * Shows drawable resources as image views; every lookup goes through items(), so a subclass that
 * overrides it swaps the whole list while count, item and view code stay shared.
 */
package com.galvinor.photoframe;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageAdapter extends BaseAdapter {
	Context mContext;
	public int[] mThumbIds = { R.drawable.frame1, R.drawable.frame2,
			R.drawable.frame3 };

	public ImageAdapter(Context c) {
		mContext = c;
	}

	int[] items() {
		return mThumbIds;
	}

	public int getCount() {
		return items().length;
	}

	public Object getItem(int position) {
		// Returns the boxed resource id, not a view.
		return items()[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = new ImageView(mContext);
		imageView.setImageResource(items()[position]);
		return imageView;
	}
}
