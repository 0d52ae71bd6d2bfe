/*
 * An RGB colour whose three final components the renderer divides by 255.
 */
package com.engine.gl;

public class Color {
	public final int red;
	public final int green;
	public final int blue;

	public Color(int red, int green, int blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}
}
