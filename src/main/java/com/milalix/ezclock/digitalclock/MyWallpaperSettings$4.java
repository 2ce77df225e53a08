package com.milalix.ezclock.digitalclock;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

final class MyWallpaperSettings$4 implements View.OnClickListener {

	final MyWallpaperSettings settings;
	
	MyWallpaperSettings$4(MyWallpaperSettings settings) {
		this.settings = settings;
	}

	@Override
	public final void onClick(View v) {
		
		final Dialog dialog = new Dialog(settings);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setContentView(R.layout.seekbar);

		CircularSlider seekBar = (CircularSlider) dialog.findViewById(R.id.Btn_SeekBar);
		final TextView textView = (TextView) dialog.findViewById(R.id.Txtx);

		textView.setText(ClockPrefs.getClockSpace(settings.context) + "/"
				+ ((int) (ClockPrefs.getMaxSize(settings.context) / 2.6) - ClockPrefs.getMaxSize(settings.context) / 8));
		// Max is (int)(maxSize / 2.6) - maxSize / 8; for maxSize 1080 that is 415 - 135 = 280. The
		// label above uses the same formula and must stay in step with it.
		seekBar.setMax((int) (ClockPrefs.getMaxSize(settings.context) / 2.6)
				- ClockPrefs.getMaxSize(settings.context) / 8);
		seekBar.setProgress(ClockPrefs.getClockSpace(settings.context));
		seekBar.setOnSeekBarChangeListener(new MyWallpaperSettings$4$1(this, textView));
		// Dismissing keeps whatever the listener has already stored; nothing is rolled back.
		dialog.setCancelable(true);
		dialog.show();

	}
}
