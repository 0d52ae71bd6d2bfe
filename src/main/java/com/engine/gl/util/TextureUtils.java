/*
 * Bitmap helpers for textures: toBitmap takes a drawable's bitmap, and resize makes a scaled copy
 * with filtering on.
 */
package com.engine.gl.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class TextureUtils {

	/** The pictures are PNG drawables, which load as BitmapDrawable. */
	public static Bitmap toBitmap(Drawable drawable) {
		// Any other drawable type throws ClassCastException here.
		return ((BitmapDrawable) drawable).getBitmap();
	}

	public static Bitmap resize(Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}
