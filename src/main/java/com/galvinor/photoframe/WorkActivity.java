/*
 * Editing screen that combines one photo with a frame, stickers and text. onCreate scales the
 * shared bitmap Utils.bits and places it as a ClipArt on rlayout1; the toolbar then sets the frame
 * image, adds stickers from a Gallery, opens TextActivity for text, removes the topmost ClipArt,
 * or captures rlayout into rbmp and opens SaveActivity. add_img and add_photo are static and write
 * into the static layouts, so they work only after onCreate has assigned rlayout and rlayout1, and
 * they target whichever WorkActivity was created last.
 */
package com.galvinor.photoframe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

@SuppressLint("ClickableViewAccessibility")
public class WorkActivity extends Activity implements OnClickListener {
	public static final float BITMAP_SCALE = 1;
	ImageView ivfram, ivarrow, ivsticker, ivtext, ivdelete;
	Gallery gvimage;
	public ProgressDialog pDialog;
	public int paintAlpha = 0xFF;
	public Bitmap mybits;
	/**
	 * Snapshot of rlayout made by the arrow button; kept static so it outlives this activity when
	 * the next one starts.
	 */
	public static Bitmap rbmp;

	/**
	 * Static so add_img can reach the layout from TextActivity without an instance of this class.
	 */
	static RelativeLayout rlayout, rlayout1;
	Drawable db, drb, drb1;
	ImageView frame;
	static ClipArt ca1;
	/**
	 * Next view id handed out by add_img; starts at 1000 and grows by one per added clip art
	 * across all instances.
	 */
	static int count = 1000;
	GridView gridview;
	Dialog opacity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.work_activity);

		gvimage = (Gallery) findViewById(R.id.gvimage);
		gridview = (GridView) findViewById(R.id.gridview);

		Admob_Banner_full.loadFullScreenAdByCounter(getApplicationContext());
		rlayout = (RelativeLayout) findViewById(R.id.rlayout);
		rlayout1 = (RelativeLayout) findViewById(R.id.rlayout1);
		mybits = getResizedBitmapp(Utils.bits, 700);
		if (CropView.bmp == null) {
			drb = new BitmapDrawable(getResources(), mybits);
			frame = (ImageView) findViewById(R.id.frame);
			WorkActivity.add_photo(this, drb);
		} else {
			rlayout1.removeView(ca1);
			drb1 = new BitmapDrawable(getResources(), mybits);
			WorkActivity.add_photo(this, drb1);
		}
		init();
	}

	/**
	 * Fits the longer side to maxSize and keeps the aspect ratio, enlarging small images too. For
	 * example, 1400x1000 gives a ratio of 1.4, so the result is 700x500. A portrait of 1000x1500
	 * takes the else branch and becomes 466x700. A square image has a ratio of exactly 1, also
	 * takes the else branch, and becomes 700x700.
	 */
	public Bitmap getResizedBitmapp(Bitmap image, int maxSize) {

		int width = image.getWidth();
		int height = image.getHeight();
		float bitmapRatio = (float) width / (float) height;
		if (bitmapRatio > 1) {
			width = maxSize;
			height = (int) (width / bitmapRatio);
		} else {
			height = maxSize;
			width = (int) (height * bitmapRatio);
		}
		return Bitmap.createScaledBitmap(image, width, height, true);
	}

	public void init() {
		ivfram = (ImageView) findViewById(R.id.ivfram);
		ivfram.setOnClickListener(this);
		ivsticker = (ImageView) findViewById(R.id.ivsticker);
		ivsticker.setOnClickListener(this);
		ivtext = (ImageView) findViewById(R.id.ivtext);
		ivtext.setOnClickListener(this);
		ivdelete = (ImageView) findViewById(R.id.ivdelete);
		ivdelete.setOnClickListener(this);
		ivarrow = (ImageView) findViewById(R.id.ivarrow);
		ivarrow.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivfram:
			gridview.setVisibility(View.VISIBLE);
			// Frame ids are read from fa, a separate instance from the adapter shown, so both must
			// list the frames in the same order for the position to match.
			final ImageAdapter fa = new ImageAdapter(getApplicationContext());
			gridview.setAdapter(new ImageAdapter(this));
			gridview.setOnItemClickListener(new OnItemClickListener() {
				public void onItemClick(AdapterView<?> adapterView, View view,
						int position, long l) {
					// Hides the grid once a choice is made; the frame replaces the previous one
					// instead of stacking.
					gridview.setVisibility(View.GONE);
					db = getResources().getDrawable(fa.mThumbIds[position]);
					frame = (ImageView) findViewById(R.id.frame);
					frame.setImageDrawable(db);
				}
			});
			Admob_Banner_full.loadFullScreenAdByCounter(getApplicationContext());
			break;

		case R.id.ivsticker:
			Admob_Banner_full.loadFullScreenAdByCounter(getApplicationContext());
			gvimage.setSelection(5);
			gvimage.setAnimationDuration(2000);
			final Sticker_Adapter sa = new Sticker_Adapter(
					getApplicationContext());
			gvimage.setAdapter(sa);
			gvimage.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {
					Admob_Banner_full
							.loadFullScreenAdByCounter(getApplicationContext());
					// Each tap adds a new sticker, so tapping the same item twice places two
					// copies.
					db = getResources().getDrawable(sa.stick[position]);
					WorkActivity.add_img(WorkActivity.this, db);
				}
			});
			break;
		case R.id.ivtext:
			Admob_Banner_full.loadFullScreenAdByCounter(getApplicationContext());

			Intent i = new Intent(getApplicationContext(), TextActivity.class);
			startActivity(i);
			break;
		case R.id.ivdelete:
			// Remove the topmost clip art
			for (int j = rlayout.getChildCount() - 1; j >= 0; j--) {
				if (rlayout.getChildAt(j) instanceof ClipArt) {
					rlayout.removeViewAt(j);
					break;
				}
			}
			break;

		case R.id.ivarrow:
			// Clears the old cache so the capture includes every change made since the previous
			// save.
			rlayout.destroyDrawingCache();
			rlayout.setDrawingCacheEnabled(true);
			rbmp = Bitmap.createBitmap(rlayout.getDrawingCache());
			startActivity(new Intent(this, SaveActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * Requires rlayout to be set by onCreate; the id is assigned after the view is added and comes
	 * from the shared counter.
	 */
	public static void add_img(Context context, Drawable drawable) {
		ClipArt ca = new ClipArt(context, drawable);
		rlayout.addView(ca);
		ca.setId(count++);
	}

	/**
	 * Kept in static ca1 so that a later onCreate can remove this view before adding a new photo.
	 */
	public static void add_photo(Context context, Drawable drawable) {
		ca1 = new ClipArt(context, drawable);
		rlayout1.addView(ca1);
	}

	/**
	 * Shows managed dialog 0 before running and dismisses it, along with pDialog, afterward;
	 * doInBackground does no work and yields null.
	 */
	public class loadimage extends AsyncTask<Bitmap, Bitmap, Bitmap> {
		int progress = 0;

		@SuppressLint("ShowToast")
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDialog(0);
		}

		@Override
		protected Bitmap doInBackground(Bitmap... params) {
			return null;
		}

		protected void onProgressUpdate(String... Progress) {
			pDialog.setProgress(Integer.parseInt(Progress[0]));
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			dismissDialog(0);
			pDialog.dismiss();
		}
	}

}
