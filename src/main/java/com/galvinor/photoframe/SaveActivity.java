/*
 * Shows WorkActivity.rbmp full screen and writes it as a JPEG at quality 90 into the app's
 * external Pictures folder, then toasts the saved file name or the I/O error message.
 */
package com.galvinor.photoframe;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView imageView = new ImageView(this);
		imageView.setImageBitmap(WorkActivity.rbmp);
		setContentView(imageView);
		try {
			// createTempFile puts a unique part between "photo" and ".jpg", so each launch writes
			// a new file rather than overwriting an earlier one.
			File file = File.createTempFile("photo", ".jpg",
					getExternalFilesDir(Environment.DIRECTORY_PICTURES));
			FileOutputStream out = new FileOutputStream(file);
			WorkActivity.rbmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			Toast.makeText(this, getString(R.string.saved, file.getName()),
					Toast.LENGTH_LONG).show();
		} catch (IOException e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}
}
