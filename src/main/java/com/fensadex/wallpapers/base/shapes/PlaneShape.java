/*
 * A single flat square, 2 x scale wide, centred and facing the camera.
 */
package com.fensadex.wallpapers.base.shapes;

public class PlaneShape extends Shape {

	public PlaneShape(int scale) {
		grid(1, 2 * scale);
	}
}
