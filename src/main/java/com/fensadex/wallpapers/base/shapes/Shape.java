package com.fensadex.wallpapers.base.shapes;

import com.engine.gl.Scene;

/** A model shape, centred on its origin, with texture coordinates from 0 to 1. */
public class Shape extends com.engine.gl.Shape {

	public void addToScene(Scene scene) {
		scene.addObject(this);
	}
}
