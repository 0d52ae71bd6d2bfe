/*
 * A plain GL surface view, constructible from a layout with attributes, that adds no behaviour.
 */
package com.fensadex.wallpapers.base.views;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class SphereSurfaceView extends GLSurfaceView {

	public SphereSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
