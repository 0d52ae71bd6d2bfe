package com.engine.gl;

/** Something visible in GlObjects; once disposed, they drop it. */
public class Visibility {
	public boolean disposed = false;

	/** Called by a GlObject that is disposed; nothing is kept of it here. */
	public void unregister(GlObject object) {
	}
}
