/*
 * Full-screen editor that turns typed text into an image sticker. A font grid applies asset
 * typefaces listed in FontStyleGalleryAdapter.fontStyle to the EditText, and a color dialog sets
 * its text color; both only restyle the field. The add button renders the field to a bitmap and
 * passes it to WorkActivity.add_img, which places it as a ClipArt on WorkActivity's static layout,
 * so this screen relies on a WorkActivity having been created first. Each button click also calls
 * Admob_Banner_full.loadFullScreenAdByCounter before acting.
 */
package com.galvinor.photoframe;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import yuku.ambilwarna.AmbilWarnaDialog;
import yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener;

public class TextActivity extends Activity implements OnClickListener {
	ImageView btncolor, btnadd, btncancel;
	GridView fontGallery;
	/**
	 * Starts at 0 and becomes the color last confirmed in the picker, which also opens on this
	 * value.
	 */
	int DefaultColor;
	static EditText editText;
	private Paint mPaint;
	Bitmap ssbmp;
	BitmapDrawable drawable;
	/**
	 * Index into FontStyleGalleryAdapter.fontStyle of the font last picked; 0 matches the font
	 * applied at the end of onCreate.
	 */
	int textTypeFaceFont = 0;
	int textColor = 0xf80979;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.text_activity);

		// Must run before the gallery adapter is set below, because it assigns fontGallery.
		findViewId(this);
		Admob_Banner_full.loadFullScreenAdByCounter(getApplicationContext());
		editText = (EditText) findViewById(R.id.editText1);
		fontGallery.setAdapter(new FontStyleGalleryAdapter(this));

		fontGallery.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					Admob_Banner_full
							.loadFullScreenAdByCounter(getApplicationContext());
					textTypeFaceFont = position;
					// Keeps the current bold/italic style so that switching fonts does not reset
					// it.
					int oldFlags = editText.getTypeface().getStyle();
					Typeface type = Typeface.createFromAsset(
							getApplicationContext().getAssets(),
							FontStyleGalleryAdapter.fontStyle[position]);
					editText.setTypeface(type, oldFlags);
				} catch (Exception e) {

					// If reading the current style throws, for example when no typeface is set,
					// the same font is applied without carrying a style over.
					textTypeFaceFont = position;
					Typeface type = Typeface.createFromAsset(
							getApplicationContext().getAssets(),
							FontStyleGalleryAdapter.fontStyle[position]);
					editText.setTypeface(type);
				}
			}
		});
		// Applies the first font on open so the field matches position 0 in the grid.
		Typeface type = Typeface.createFromAsset(getApplicationContext()
				.getAssets(), FontStyleGalleryAdapter.fontStyle[0]);
		editText.setTypeface(type);
		editText.setTextColor(Color.parseColor("#000000"));
	}

	private void findViewId(Activity activity) {
		btncolor = (ImageView) activity.findViewById(R.id.btncolor);
		btncolor.setOnClickListener(this);
		btnadd = (ImageView) activity.findViewById(R.id.btnadd);
		btnadd.setOnClickListener(this);
		btncancel = (ImageView) activity.findViewById(R.id.btncancel);
		btncancel.setOnClickListener(this);
		fontGallery = (GridView) activity.findViewById(R.id.fontgallery);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btncolor:
			Admob_Banner_full.loadFullScreenAdByCounter(getApplicationContext());
			OpenColorPickerDialog(false);
			break;
		case R.id.btnadd:
			Admob_Banner_full.loadFullScreenAdByCounter(getApplicationContext());
			// Hides the cursor so it does not appear in the captured image.
			editText.setCursorVisible(false);
			// Drops any earlier cache so the capture reflects the current text, font and color
			// rather than a stale render.
			editText.destroyDrawingCache();
			editText.setDrawingCacheEnabled(true);
			ssbmp = Bitmap.createBitmap(editText.getDrawingCache());
			drawable = new BitmapDrawable(getResources(), ssbmp);

			// The captured text becomes a movable ClipArt on WorkActivity's layout; finishing
			// returns the user to that screen.
			WorkActivity.add_img(this, drawable);
			finish();
			break;
		case R.id.btncancel:
			Admob_Banner_full.loadFullScreenAdByCounter(getApplicationContext());
			finish();
			break;
		default:
			break;
		}
	}

	private void OpenColorPickerDialog(boolean AlphaSupport) {
		AmbilWarnaDialog ambilWarnaDialog = new AmbilWarnaDialog(this,
				DefaultColor, AlphaSupport, new OnAmbilWarnaListener() {
					@Override
					public void onOk(AmbilWarnaDialog dialog, int color) {
						DefaultColor = color;
						// Only the text color changes; cancel leaves both the field and
						// DefaultColor untouched.
						editText.setTextColor(color);
					}

					@Override
					public void onCancel(AmbilWarnaDialog dialog) {
					}
				});
		ambilWarnaDialog.show();
	}
}
