/*
 * A mutable x, y, z triple; the no-argument constructor leaves all three at zero.
 */
package com.engine.gl;

public class Vector3 {
	public float x;
	public float y;
	public float z;

	public Vector3() {
	}

	public Vector3(float x, float y, float z) {
		set(x, y, z);
	}

	public void set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void assign(Vector3 other) {
		set(other.x, other.y, other.z);
	}
}
