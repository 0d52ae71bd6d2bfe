/*
 * Declares a GL view renderer type that adds no methods of its own.
 */
package com.fensadex.wallpapers.base.utils;

import android.opengl.GLSurfaceView;

public interface FrameRenderer extends GLSurfaceView.Renderer {
}
