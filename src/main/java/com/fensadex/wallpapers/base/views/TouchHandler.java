/*
 * Turns a touch down or drag into a move of the model. It projects the touched pixel to the model
 * centre's depth from the camera and hands the world x, y to ColorTextures.moveTo, which clamps
 * them to the bounds. setRenderer has to be called before any touch arrives.
 */
package com.fensadex.wallpapers.base.views;

import android.content.Context;
import android.view.MotionEvent;

import com.engine.gl.Projection;
import com.engine.gl.Vector3;
import com.fensadex.wallpapers.base.render.SphereRenderer;
import com.fensadex.wallpapers.base.render.SphereState;

public class TouchHandler {
	private SphereRenderer renderer;

	public TouchHandler(Context context) {
	}

	public void setRenderer(SphereRenderer renderer) {
		this.renderer = renderer;
	}

	public void handleTouch(MotionEvent event) {
		SphereState state = renderer.state;
		int action = event.getActionMasked();
		// Touches are ignored on a fixed model, before the world is built, and on lifts or
		// cancels.
		if (state.fixed || state.modelShape == null
				|| (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE)) {
			return;
		}
		// The camera stands zoom x 3.6 out from z = 0, as SphereRenderer places it.
		float depth = state.modelShape.getCenter().z + state.zoom * 3.6f;
		Vector3 point = Projection.project(state.scene.getCamera(), renderer.glObject,
				(int) event.getX(), (int) event.getY(), depth, new Vector3());
		renderer.colorTextures.moveTo(point.x, point.y);
	}
}
