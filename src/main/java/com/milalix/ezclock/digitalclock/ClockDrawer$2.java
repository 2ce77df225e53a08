package com.milalix.ezclock.digitalclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * One-shot battery receiver: it unregisters itself on the first broadcast, then stores the level
 * as a percentage.
 */
final class ClockDrawer$2 extends BroadcastReceiver {

	final ClockDrawer drawer;

	ClockDrawer$2(ClockDrawer clockDrawer) {
		drawer = clockDrawer;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		drawer.context.unregisterReceiver(this);
		int rawLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
		int level = -1;

		if (rawLevel >= 0 && scale > 0) {
			// A rawLevel of 45 on a scale of 100 gives 45; a missing level or a non-positive scale
			// leaves -1.
			level = (rawLevel * 100) / scale;
		}
		drawer.batteryLevel = level;
	}
}
