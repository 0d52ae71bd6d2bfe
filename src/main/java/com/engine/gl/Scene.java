/*
 * Holds the shapes, a camera and an ambient light, and draws a frame in two calls. render clears
 * the target and loads a perspective frustum shifted by the viewport offset. draw then switches to
 * modelview, turns on the vertex and texture arrays, and has each shape draw itself relative to
 * the camera's position.
 */
package com.engine.gl;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class Scene {
	private static final float NEAR = 1.0f;
	private static final float FAR = 1000.0f;

	private final ArrayList<Shape> shapes = new ArrayList<Shape>();
	private final GlContext camera = new GlContext();
	private final int[] ambient = new int[3];

	public void setAmbientLight(int red, int green, int blue) {
		ambient[0] = red;
		ambient[1] = green;
		ambient[2] = blue;
	}

	public void addObject(Shape shape) {
		shapes.add(shape);
	}

	public void removeAll() {
		shapes.clear();
	}

	public GlContext getCamera() {
		return camera;
	}

	/** Clears the frame and sets the projection, with the scale that Projection.project uses. */
	public void render(GlObject target) {
		target.renderer.clear();
		camera.updateScale(target.width, target.height);
		// This is the near plane's extent. Because scaleX = width / fov and NEAR is 1, a 400 x 200
		// target at fov 0.5 spans 0.5 by 0.25.
		float width = NEAR * target.width / camera.scaleX;
		float height = NEAR * target.height / camera.scaleY;
		GL10 gl = target.renderer.gl;
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glFrustumf(-width * (0.5f + Viewport.offsetX), width * (0.5f - Viewport.offsetX),
				height * (Viewport.offsetY - 0.5f), height * (Viewport.offsetY + 0.5f), NEAR, FAR);
	}

	public void draw(GlObject target) {
		GL10 gl = target.renderer.gl;
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		for (Shape shape : shapes) {
			shape.draw(gl, camera.position, ambient);
		}
	}
}
