/*
 * Holds the drawing state for one width-by-height target: a Renderer that the constructor creates
 * and initialises, a frame counter that each draw advances, and lists of Visibility objects and
 * listeners. Each instance takes a sequential id from a static counter. The static state field
 * holds the init result of the most recently constructed instance. draw advances the counter and
 * asks the renderer to display. dispose unregisters the visibilities, detaches the listeners and
 * releases the renderer, and draw needs that renderer, so it cannot follow dispose.
 */
package com.engine.gl;

import java.io.Serializable;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class GlObject implements Serializable {
	static int state = 0;

	transient boolean paused = false;
	transient Texture texture = null;
	transient long frameTime = 0;
	private static long nextId = 0;
	transient Renderer renderer = null;
	private transient ArrayList visibility = new ArrayList(2);
	private transient ArrayList listeners = new ArrayList(1);
	private Long id = null;
	private int initState = 0;
	boolean valid = false;
	int activeSlot = -1;
	int bindSlot = -1;

	int pixelCount;
	int width;
	int height;
	float halfWidth;
	float halfHeight;
	
	public GlObject(GL10 gl,  int width, int height) {
		this.id = nextId;
		nextId += 1L;
		this.valid = true;
		// These sizes are fixed at construction; halfWidth and halfHeight are the screen centre
		// that Projection uses, e.g. 800 x 600 gives 400.0 and 300.0.
		this.pixelCount = (width * height);
		
		this.width = width;
		this.height = height;
		this.halfWidth = (this.width / 2.0f);
		this.halfHeight = (this.height / 2.0f);
		
		// initState is 0 while the renderer initialises. A failure here is only logged, so
		// construction still finishes, and the state becomes 1 with a GL handle or 2 without one.
		try {
			this.initState = 0;
			state = this.initState;
			this.renderer = new Renderer();
			renderer.init(gl, this.width, this.height);
		} catch (Exception e) {
			Log2.error(e, 0);
		}
		
		if (gl != null) {
			initState = 1;
		} else {
			initState = 2;
		}
		state = initState;
	}

	public Long getId() {
		return this.id;
	}

	private void tick() {
		if (!this.paused)
			++(this.frameTime);
	}

	public void setColor(Color value) {
		renderer.setColor(value);
	}
	
	final void registerVisibility(Visibility visibility) {
		pruneVisibility();
		if (!this.visibility.contains(visibility)) {
			this.visibility.add(visibility);
		}
	}

	private void pruneVisibility() {
		// Transient lists are null after deserialization, so the list is rebuilt before use.
		if (visibility == null) {
			visibility = new ArrayList(2);
		}
		// Disposed entries are collected first and removed afterwards, so no removal shifts the
		// indices of the scan.
		ArrayList<Visibility> dispose = null;
		for (int i = 0; i < visibility.size(); i++) {
			Visibility v = (Visibility)visibility.get(i);
			if (v.disposed) {
				if (dispose == null) {
					dispose = new ArrayList();
				}
				dispose.add(v);
			}
		}
		if (dispose != null) {
			for (int i = 0; i < dispose.size(); i++) {
				Visibility v = (Visibility)dispose.get(i);
				visibility.remove(v);
			}
		}
	}

	private void unregisterVisibility() {
		try {
			for (int i = 0; i < visibility.size(); i++) {
				((Visibility)visibility.get(i)).unregister(this);
			}
		} catch (Exception e){
			Log2.log("Couldn't unregister visibility list!", 1);
		}
	}

	public void detach(Listener listener) {
		listeners.remove(listener);
		renderer.detach(listener);
	}

	public void detachAll() {
		// Walks backwards because detach removes each entry from listeners.
		for (int i = listeners.size() - 1; i >= 0; i--) {
			detach((Listener)listeners.get(i));
		}
	}

	public void dispose() {
		pruneVisibility();
		unregisterVisibility();
		detachAll();
		if (renderer != null) {
			renderer.dispose();
			renderer = null;
		}
	}

	@Override
	protected void finalize() {
		pruneVisibility();
		unregisterVisibility();
	}

	public int getWidth() {
		return this.width;
	}
	
	public int getHeight() {
		return this.height;
	}
	
	public void draw() {
		tick();
		renderer.display();		
	}
}
