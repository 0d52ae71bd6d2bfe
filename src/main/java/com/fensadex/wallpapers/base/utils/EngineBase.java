package com.fensadex.wallpapers.base.utils;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/** A wallpaper engine that draws with a GL view on the engine's own surface. */
public class EngineBase extends WallpaperService.Engine {
	private final EngineView glView;

	/** Registers itself for the surface's callbacks on the engine's holder. */
	private class EngineView extends GLSurfaceView {
		EngineView(Context context) {
			super(context);
		}

		@Override
		public SurfaceHolder getHolder() {
			return getSurfaceHolder();
		}

		void end() {
			onDetachedFromWindow();
		}
	}

	public EngineBase(WallpaperService service) {
		service.super();
		glView = new EngineView(service);
		setTouchEventsEnabled(true);
	}

	public void setRenderer(GLSurfaceView.Renderer renderer) {
		glView.setRenderer(renderer);
	}

	public void setRenderMode(int mode) {
		glView.setRenderMode(mode);
	}

	public void resume() {
		glView.onResume();
	}

	public void pause() {
		glView.onPause();
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		if (visible) {
			resume();
		} else {
			pause();
		}
	}

	/** Ends the GL thread. */
	@Override
	public void onDestroy() {
		super.onDestroy();
		glView.end();
	}
}
