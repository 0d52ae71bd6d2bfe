package com.engine.gl.util;

public final class GlUtils {

	/** After a texture flush: collects the bitmaps of replaced textures, which nothing holds any more. */
	public static void refresh() {
		System.gc();
	}
}
