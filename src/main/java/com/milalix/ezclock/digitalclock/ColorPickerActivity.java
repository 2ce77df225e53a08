package com.milalix.ezclock.digitalclock;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of colour swatches. A tap stores the colour as the text colour when ClockPrefs'
 * colour mode is 0 and as the ring colour when it is 1, then closes.
 */
public class ColorPickerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.color_picker);
		LinearLayout row = (LinearLayout) findViewById(R.id.Color_Row);
		TypedArray colors = getResources().obtainTypedArray(R.array.clock_colors);
		for (int i = 0; i < colors.length(); i++) {
			final int color = colors.getColor(i, 0);
			View swatch = new View(this);
			swatch.setBackgroundColor(color);
			swatch.setOnClickListener(v -> {
				if (ClockPrefs.getColorMode(this) == 1) {
					ClockPrefs.setRingColor(this, color);
				} else {
					ClockPrefs.setColor(this, color);
				}
				finish();
			});
			row.addView(swatch, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
		}
		colors.recycle();
	}
}
