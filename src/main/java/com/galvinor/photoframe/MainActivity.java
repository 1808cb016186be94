/*
 * Entry screen with no layout: it asks the system for any image, decodes the chosen one into
 * Utils.bits, opens WorkActivity and finishes itself whatever the result.
 */
package com.galvinor.photoframe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.FileNotFoundException;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.setType("image/*");
		startActivityForResult(i, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			try {
				Utils.bits = BitmapFactory.decodeStream(getContentResolver()
						.openInputStream(data.getData()));
				startActivity(new Intent(this, WorkActivity.class));
			} catch (FileNotFoundException e) {
			}
		}
		// Finishing on cancel too leaves no screen behind, so a cancelled picker ends the app.
		finish();
	}
}
