package com.milalix.ezclock.digitalclock;

import android.app.Activity;
import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The clock's vertical position: a bar from 0 to half the screen height whose every move is
 * stored at once as the clock offset.
 */
public class Clock_Space_Activity extends Activity implements SeekBar.OnSeekBarChangeListener {

	private TextView valueText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clock_space);
		valueText = (TextView) findViewById(R.id.Offset_Text);
		SeekBar bar = (SeekBar) findViewById(R.id.Offset_Bar);
		bar.setMax(getResources().getDisplayMetrics().heightPixels / 2);
		int offset = ClockPrefs.getClockOffset(this);
		bar.setProgress(offset);
		valueText.setText(String.valueOf(offset));
		bar.setOnSeekBarChangeListener(this);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		ClockPrefs.setClockOffset(this, progress);
		valueText.setText(String.valueOf(progress));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
