// Small replacement for the ambilwarna colour picker library, which no reachable registry serves:
// a dialog with a slider per colour channel (alpha too when asked).
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

public class AmbilWarnaDialog {
	public interface OnAmbilWarnaListener {
		void onCancel(AmbilWarnaDialog dialog);

		void onOk(AmbilWarnaDialog dialog, int color);
	}

	final AlertDialog dialog;
	final SeekBar[] argb = new SeekBar[4];

	/**
	 * The real library picks colour on a hue bar and a saturation-value square, not on per-channel
	 * sliders as this stub does.
	 */
	public AmbilWarnaDialog(Context context, int color, boolean supportsAlpha,
			final OnAmbilWarnaListener listener) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		final View preview = new View(context);
		layout.addView(preview, LinearLayout.LayoutParams.MATCH_PARENT, 80);
		int[] start = { supportsAlpha ? Color.alpha(color) : 255, Color.red(color),
				Color.green(color), Color.blue(color) };
		OnSeekBarChangeListener change = new OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
				preview.setBackgroundColor(color());
			}

			public void onStartTrackingTouch(SeekBar bar) {
			}

			public void onStopTrackingTouch(SeekBar bar) {
			}
		};
		for (int i = 0; i < 4; i++) {
			argb[i] = new SeekBar(context);
			argb[i].setMax(255);
			argb[i].setProgress(start[i]);
			argb[i].setOnSeekBarChangeListener(change);
			if (i > 0 || supportsAlpha) {
				layout.addView(argb[i]);
			}
		}
		preview.setBackgroundColor(color());
		dialog = new AlertDialog.Builder(context).setView(layout)
				.setPositiveButton(android.R.string.ok, (d, which) -> listener.onOk(this, color()))
				.setNegativeButton(android.R.string.cancel, (d, which) -> listener.onCancel(this))
				.setOnCancelListener(d -> listener.onCancel(this)).create();
	}

	int color() {
		return Color.argb(argb[0].getProgress(), argb[1].getProgress(),
				argb[2].getProgress(), argb[3].getProgress());
	}

	public void show() {
		dialog.show();
	}
}
