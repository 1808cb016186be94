/*
 * Robolectric tests that drive the app as a user would: picking a photo, dragging, adding frames,
 * stickers and text, and saving. Most begin with start(), which serves a generated red PNG through
 * a registered content URI to MainActivity and builds WorkActivity from the intent it launched.
 * WorkActivity's layouts and counter are static, so assertions read them directly after each step.
 */
package com.galvinor.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoFrameTest {

	/** Opens the app as a user does and picks a red 1400x700 image. */
	WorkActivity start() {
		// A 2:1 photo, so resizing to a 700 long side gives 700x350, as pickedPhotoOpensWorkScreen
		// checks.
		Bitmap photo = Bitmap.createBitmap(1400, 700, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		photo.compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri uri = Uri.parse("content://media/photo");
		// Registering the stream makes openInputStream on this URI return the PNG bytes.
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
				.registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent ask = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, ask.getAction());
		assertEquals("image/*", ask.getType());
		shadowOf(main).receiveResult(ask, Activity.RESULT_OK, new Intent().setData(uri));
		assertTrue(main.isFinishing());
		// Building from the launched intent runs WorkActivity as if MainActivity had started it.
		return Robolectric.buildActivity(WorkActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/**
	 * The position doubles as the id, matching these adapters' getItemId; the clicked view is
	 * null.
	 */
	static void pick(Activity activity, int id, int position) {
		((AdapterView<?>) activity.findViewById(id)).performItemClick(null, position, position);
	}

	static int resId(ImageView view) {
		// Robolectric records the resource a drawable was loaded from, so tests can compare with
		// R.drawable values.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	static void assertNear(int expected, int actual) {
		// Compares the blue, green and red bytes within 40 each and skips alpha, allowing for JPEG
		// drift; 0x1565C0 accepts 0x1A60C8.
		for (int shift = 0; shift < 24; shift += 8) {
			assertEquals(expected >> shift & 0xFF, actual >> shift & 0xFF, 40);
		}
	}

	@Test
	public void pickedPhotoOpensWorkScreen() {
		start();
		ClipArt photo = (ClipArt) WorkActivity.rlayout1.getChildAt(0);
		Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
		assertEquals(700, shown.getWidth());
		assertEquals(350, shown.getHeight());
	}

	@Test
	public void cancelledPickerClosesApp() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent ask = shadowOf(main).getNextStartedActivity();
		shadowOf(main).receiveResult(ask, Activity.RESULT_CANCELED, null);
		assertTrue(main.isFinishing());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void resizeMakesLongerSide700() {
		WorkActivity work = new WorkActivity();
		// 600x900 scales by 700/900, and 600*700/900 = 466.67 becomes 466; the 300x300 square is
		// enlarged to 700.
		Bitmap tall = work.getResizedBitmapp(Bitmap.createBitmap(600, 900, Bitmap.Config.ARGB_8888), 700);
		assertEquals(466, tall.getWidth());
		assertEquals(700, tall.getHeight());
		Bitmap square = work.getResizedBitmapp(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888), 700);
		assertEquals(700, square.getWidth());
		assertEquals(700, square.getHeight());
	}

	@Test
	public void dragMovesClipArt() {
		start();
		View photo = WorkActivity.rlayout1.getChildAt(0);
		// Pressing at raw 10,10 on a view at 0,0 stores offset -10,-10, so moving to 60,40 places
		// it at 50,30.
		photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 60, 40, 0));
		assertEquals(50, photo.getX(), 0);
		assertEquals(30, photo.getY(), 0);
	}

	@Test
	public void frameShowsOverPhoto() {
		WorkActivity work = start();
		click(work, R.id.ivfram);
		assertEquals(View.VISIBLE, work.gridview.getVisibility());
		pick(work, R.id.gridview, 1);
		assertEquals(View.GONE, work.gridview.getVisibility());
		assertEquals(R.drawable.frame2, resId((ImageView) work.findViewById(R.id.frame)));
	}

	@Test
	public void stickersAddClipArtsWithCountingIds() {
		WorkActivity work = start();
		click(work, R.id.ivsticker);
		// Stickers take ids counting on from WorkActivity.count, so the first two picks get count
		// and count+1.
		int first = WorkActivity.count;
		pick(work, R.id.gvimage, 0);
		pick(work, R.id.gvimage, 2);
		assertEquals(R.drawable.sticker1, resId((ClipArt) WorkActivity.rlayout.findViewById(first)));
		assertEquals(R.drawable.sticker3, resId((ClipArt) WorkActivity.rlayout.findViewById(first + 1)));
	}

	@Test
	public void deleteRemovesTopmostClipArtOnly() {
		WorkActivity work = start();
		int children = WorkActivity.rlayout.getChildCount();
		// One clip art is added, then deleted; a second delete with none added leaves the count
		// alone and the photo in rlayout1 stays.
		WorkActivity.add_img(work, new BitmapDrawable());
		click(work, R.id.ivdelete);
		assertEquals(children, WorkActivity.rlayout.getChildCount());
		click(work, R.id.ivdelete);
		assertEquals(children, WorkActivity.rlayout.getChildCount());
		assertTrue(WorkActivity.rlayout1.getChildAt(0) instanceof ClipArt);
	}

	static void chooseColour(TextActivity text, int colour, int button) {
		click(text, R.id.btncolor);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ViewGroup sliders = (ViewGroup) shadowOf(dialog).getView();
		// Children 1 to 3 are taken as the red, green and blue sliders, child 0 being the preview
		// and no alpha slider shown; i=2 gets colour>>8&0xFF.
		for (int i = 1; i < 4; i++) {
			((SeekBar) sliders.getChildAt(i)).setProgress(colour >> 24 - 8 * i & 0xFF);
		}
		dialog.getButton(button).performClick();
		// Runs queued main-thread work so the button's listener has fired before the test reads
		// the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void textIsAddedInChosenFontAndColour() {
		WorkActivity work = start();
		click(work, R.id.ivtext);
		TextActivity text = Robolectric.buildActivity(TextActivity.class,
				shadowOf(work).getNextStartedActivity()).setup().get();
		EditText edit = (EditText) text.findViewById(R.id.editText1);
		edit.setText("Hi");
		pick(text, R.id.fontgallery, 2);
		// Equal widths for "iii" and "WWW" show that the monospaced font at position 2 was
		// applied.
		assertEquals(edit.getPaint().measureText("iii"), edit.getPaint().measureText("WWW"), 0);
		int green = 0xFF208040;
		chooseColour(text, green, AlertDialog.BUTTON_POSITIVE);
		// Cancelling a blue choice must keep the green accepted before it.
		chooseColour(text, Color.BLUE, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(green, edit.getCurrentTextColor());

		int children = WorkActivity.rlayout.getChildCount();
		click(text, R.id.btnadd);
		assertTrue(text.isFinishing());
		assertEquals(children + 1, WorkActivity.rlayout.getChildCount());
		ClipArt added = (ClipArt) WorkActivity.rlayout.getChildAt(children);
		Bitmap image = ((BitmapDrawable) added.getDrawable()).getBitmap();
		int[] pixels = new int[image.getWidth() * image.getHeight()];
		image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
		// The added clip art is a bitmap of the rendered text, so some pixel must be exactly the
		// chosen green.
		assertTrue(java.util.Arrays.stream(pixels).anyMatch(p -> p == green));

		TextActivity cancelled = Robolectric.buildActivity(TextActivity.class).setup().get();
		click(cancelled, R.id.btncancel);
		assertTrue(cancelled.isFinishing());
		assertEquals(children + 1, WorkActivity.rlayout.getChildCount());
	}

	@Test
	public void saveWritesCompositionAsJpeg() throws Exception {
		WorkActivity work = start();
		click(work, R.id.ivfram);
		pick(work, R.id.gridview, 1);
		click(work, R.id.ivsticker);
		pick(work, R.id.gvimage, 1);
		click(work, R.id.ivarrow);
		Intent save = shadowOf(work).getNextStartedActivity();
		SaveActivity saved = Robolectric.buildActivity(SaveActivity.class, save).setup().get();
		File[] files = saved.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
		assertEquals(1, files.length);
		assertTrue(ShadowToast.getTextOfLatestToast().contains(files[0].getName()));
		Bitmap jpeg = BitmapFactory.decodeStream(new FileInputStream(files[0]));
		// The JPEG must match rlayout's size, so the composition is saved at its on-screen
		// dimensions.
		int width = WorkActivity.rlayout.getWidth(), height = WorkActivity.rlayout.getHeight();
		assertEquals(width, jpeg.getWidth());
		assertEquals(height, jpeg.getHeight());
		// The centre is the red photo; three pixels in from the bottom-right corner the test
		// expects 0x1565C0 once frame2 and the second sticker are placed.
		assertNear(Color.RED, jpeg.getPixel(width / 2, height / 2));
		assertNear(0x1565C0, jpeg.getPixel(width - 3, height - 3));

		// A second launch with the same intent adds a file rather than replacing the first.
		Robolectric.buildActivity(SaveActivity.class, save).setup();
		assertEquals(2, saved.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles().length);
	}
}
