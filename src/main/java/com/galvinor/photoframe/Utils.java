/*
 * Static slot that MainActivity fills with the decoded picked photo.
 */
package com.galvinor.photoframe;

import android.graphics.Bitmap;

public class Utils {
	public static Bitmap bits;
}
