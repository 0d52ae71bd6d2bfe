package com.engine.gl;

public class SceneNode {
	final Vector3 position = new Vector3();

	/** The node only keeps a position; the scene is not needed for that. */
	public SceneNode(Scene scene) {
	}

	public void translate(float x, float y, float z) {
		position.set(position.x + x, position.y + y, position.z + z);
	}

	public void translate(Vector3 offset) {
		translate(offset.x, offset.y, offset.z);
	}
}
