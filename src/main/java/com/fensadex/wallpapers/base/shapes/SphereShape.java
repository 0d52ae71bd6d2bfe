package com.fensadex.wallpapers.base.shapes;

import android.content.Context;

/** A sphere of radius scale; its texture wraps once around, its middle facing the camera. */
public class SphereShape extends Shape {
	private static final int SEGMENTS = 32;

	public SphereShape(int scale, Context context) {
		grid(SEGMENTS, 1.0f);
		for (int v = 0; v < vertices.length / 3; v++) {
			double around = uvs[v * 2] * 2 * Math.PI;
			double down = uvs[v * 2 + 1] * Math.PI;
			vertices[v * 3] = (float) (-scale * Math.sin(down) * Math.sin(around));
			vertices[v * 3 + 1] = (float) (-scale * Math.cos(down));
			vertices[v * 3 + 2] = (float) (scale * Math.sin(down) * Math.cos(around));
		}
	}
}
