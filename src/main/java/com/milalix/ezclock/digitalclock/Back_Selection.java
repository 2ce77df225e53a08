/*
 * Lets the user choose the wallpaper background in one of two ways. Each tile in the grid comes
 * from ClockDrawer's backgroundResIds, and tapping it stores that tile's position as the
 * background index. The gallery button instead opens a content picker, and onActivityResult
 * decodes the picked image, stores it as Base64 and selects it through the custom id. Either way
 * the activity finishes once something is stored. A cancelled, empty, unreadable or undecodable
 * pick returns early and leaves both the settings and the screen as they were.
 */
package com.milalix.ezclock.digitalclock;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.widget.GridLayout;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the nine built-in backgrounds, in ClockDrawer's order, and a button that picks an image
 * from the gallery. A picked image is stored as Base64 and selected with the custom id.
 */
public class Back_Selection extends Activity {

	/**
	 * Request code that onActivityResult matches against the gallery pick it started.
	 */
	private static final int PICK_IMAGE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.back_selection);
		GridLayout grid = (GridLayout) findViewById(R.id.Background_Grid);
		// The ids are read from a ClockDrawer so that a tile's position in the grid is the same
		// index the drawer draws by.
		int[] backgrounds = new ClockDrawer(this).backgroundResIds;
		// 90 dp in pixels, which is 270 px at density 3 (xxhdpi).
		int width = (int) (90 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < backgrounds.length; i++) {
			final int index = i;
			ImageView image = new ImageView(this);
			image.setImageResource(backgrounds[i]);
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			image.setPadding(4, 4, 4, 4);
			image.setOnClickListener(v -> {
				ClockPrefs.setBackgroundIndex(this, index);
				finish();
			});
			// Each tile is width by width * 16 / 9, a portrait shape: 270 x 480 px at xxhdpi.
			grid.addView(image, width, width * 16 / 9);
		}
		findViewById(R.id.Gallery_Button).setOnClickListener(v -> startActivityForResult(
				new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		Bitmap bitmap;
		// The try-with-resources closes the stream, and an IOException drops the pick without
		// touching the settings.
		try (InputStream in = getContentResolver().openInputStream(data.getData())) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			return;
		}
		// decodeStream returns null for bytes that are not an image, such as a three-byte stream.
		if (bitmap == null) {
			return;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Whatever format was picked, the stored string always holds JPEG data at quality 90.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		ClockPrefs.setCustomBackground(this, Base64.encodeToString(out.toByteArray(), Base64.DEFAULT));
		// The image is stored before the index that points at it, so the index never selects a
		// custom image that is missing.
		ClockPrefs.setBackgroundIndex(this, ClockPrefs.getCustomBackgroundId(this));
		finish();
	}
}
