package com.engine.gl;

/** The shift of the screen centre, as a part of the screen's width and height. */
public final class Viewport {
	public static float offsetX = 0.0f;
	public static float offsetY = 0.0f;
}
