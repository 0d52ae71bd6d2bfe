package com.fensadex.wallpapers.base.render;

import com.engine.gl.Color;
import com.engine.gl.Scene;
import com.engine.gl.SceneNode;
import com.engine.gl.Vector3;
import com.fensadex.wallpapers.base.shapes.Shape;

/** What SphereRenderer builds and reads: the world and the settings it was built from. */
public class SphereState {
	public Scene scene;
	public SceneNode worldNode;
	public com.engine.gl.Shape backgroundShape;
	public Shape modelShape;

	public float margin;
	public float worldWidth;
	public float worldHeight;
	/** How far the model's centre may go from the middle on x and y. */
	public Vector3 bounds;
	public float zoom;

	public Color color;
	public boolean fixed;
	public int turn;
	public boolean on;
	public String shapeName;
	public boolean transparency;
	public boolean hd;
	public int textureResId;
}
