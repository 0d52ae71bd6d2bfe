package com.engine.gl;

import javax.microedition.khronos.opengles.GL10;

public class Renderer {
	GL10 gl;
	private Color color = new Color(0, 0, 0);

	void init(GL10 gl, int width, int height) {
		this.gl = gl;
		gl.glViewport(0, 0, width, height);
		gl.glEnable(GL10.GL_DEPTH_TEST);
	}

	/** The colour that the next frame is cleared to. */
	public void setColor(Color color) {
		this.color = color;
	}

	void clear() {
		gl.glClearColor(color.red / 255.0f, color.green / 255.0f, color.blue / 255.0f, 1.0f);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
	}

	/** Ends the frame. */
	public void display() {
		gl.glFlush();
	}

	/** The renderer keeps no listeners of its own, so there is nothing to let go of. */
	public void detach(Listener listener) {
	}

	public void dispose() {
		gl = null;
	}
}
