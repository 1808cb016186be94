/*
 * Holds one bitmap in a public static field, reachable from any class.
 */
package com.galvinor.photoframe;

import android.graphics.Bitmap;

public class CropView {
	public static Bitmap bmp;
}
