/*
 * Shows a drawable that follows a one-finger drag, keeping the gap between the finger and the view
 * fixed from press to release.
 */
package com.galvinor.photoframe;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.ImageView;

public class ClipArt extends ImageView {
	float dx, dy;

	public ClipArt(Context context, Drawable drawable) {
		super(context);
		setImageDrawable(drawable);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Raw coordinates are screen-based, so they stay steady while the view moves; a view
			// at x 0 pressed at raw x 10 stores dx -10.
			dx = getX() - event.getRawX();
			dy = getY() - event.getRawY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			setX(event.getRawX() + dx);
			setY(event.getRawY() + dy);
		}
		return true;
	}
}
