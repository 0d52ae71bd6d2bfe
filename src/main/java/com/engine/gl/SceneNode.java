package com.engine.gl;

public class SceneNode {
	final Scene scene;
	final Vector3 position = new Vector3();

	public SceneNode(Scene scene) {
		this.scene = scene;
	}

	public void translate(float x, float y, float z) {
		position.set(position.x + x, position.y + y, position.z + z);
	}

	public void translate(Vector3 offset) {
		translate(offset.x, offset.y, offset.z);
	}
}
