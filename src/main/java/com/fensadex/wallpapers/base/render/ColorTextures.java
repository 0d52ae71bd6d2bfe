package com.fensadex.wallpapers.base.render;

import com.engine.gl.Vector3;
import com.fensadex.wallpapers.base.views.TiltSensor;

/** The model's motion, one step a frame: the turn and the roll that the tilt gives. */
public class ColorTextures {
	/** World units a frame for each radian of tilt. */
	private static final float TILT_SPEED = 1.0f;

	private final SphereRenderer renderer;
	private float angle = 0.0f;

	public ColorTextures(SphereRenderer renderer) {
		this.renderer = renderer;
	}

	public void update() {
		SphereState state = renderer.state;
		if (state.on) {
			angle += state.turn;
			state.modelShape.setRotation(angle);
		}
		TiltSensor tilt = renderer.tiltSensor;
		if (!state.fixed && tilt != null) {
			// y grows downwards: a device held upright (pitch below 0) lets the model fall.
			Vector3 center = state.modelShape.getCenter();
			moveTo(center.x + tilt.roll * TILT_SPEED, center.y - tilt.pitch * TILT_SPEED);
		}
	}

	/** Moves the model's centre to x, y, kept within the state's bounds. */
	public void moveTo(float x, float y) {
		SphereState state = renderer.state;
		Vector3 center = state.modelShape.getCenter();
		x = Math.max(-state.bounds.x, Math.min(state.bounds.x, x));
		y = Math.max(-state.bounds.y, Math.min(state.bounds.y, y));
		state.modelShape.translate(x - center.x, y - center.y, 0.0f);
	}

	/** The turn starts again from 0. */
	public void reset() {
		angle = 0.0f;
	}
}
