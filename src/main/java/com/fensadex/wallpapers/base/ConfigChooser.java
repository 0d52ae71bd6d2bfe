package com.fensadex.wallpapers.base;

import android.content.Context;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/** Picks an EGL config with a depth buffer, which the scene's depth test needs. */
class ConfigChooser implements GLSurfaceView.EGLConfigChooser {

	ConfigChooser(Context context) {
	}

	@Override
	public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
		int[] spec = {EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_NONE};
		EGLConfig[] configs = new EGLConfig[1];
		egl.eglChooseConfig(display, spec, configs, 1, new int[1]);
		return configs[0];
	}
}
