package com.engine.gl;

/**
 * The camera. It looks along +z with y growing downwards, like the screen, and starts at the
 * origin.
 */
public class GlContext {
	final Vector3 position = new Vector3();
	private float fov = 1.0f;
	private float minFov = 0.0f;
	private float maxFov = Float.MAX_VALUE;

	/** Pixels per world unit at distance 1, set by updateScale. */
	public float scaleX;
	public float scaleY;

	/** Mode 1 moves the camera in, towards the scene, and mode 2 out, away from it. */
	public void move(int mode, float distance) {
		position.z += (mode == 2) ? -distance : distance;
	}

	public void setFovLimits(float min, float max) {
		minFov = min;
		maxFov = max;
		setFov(fov);
	}

	/** The view's width at distance 1, kept within the limits. */
	public void setFov(float fov) {
		this.fov = Math.max(minFov, Math.min(maxFov, fov));
	}

	public void updateScale(int width, int height) {
		scaleX = width / fov;
		scaleY = scaleX;
	}
}
