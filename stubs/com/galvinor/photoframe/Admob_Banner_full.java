// Stand-in for the ad network's full-screen ad: it shows no ad.
package com.galvinor.photoframe;

import android.content.Context;

public class Admob_Banner_full {
	public static void loadFullScreenAdByCounter(Context context) {
	}
}
