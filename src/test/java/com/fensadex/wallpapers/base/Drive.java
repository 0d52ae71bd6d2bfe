package com.fensadex.wallpapers.base;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.lang.reflect.Field;
import java.util.List;

import com.fensadex.wallpapers.base.render.SphereRenderer;

import org.robolectric.RuntimeEnvironment;

import gpu.RecordingGl;

/** Plays the GL thread's part for a renderer, with the GPU stand-in. */
final class Drive {

	/** A private field of the program's, such as the renderer that a GL view or an engine holds. */
	static Object field(Object owner, Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	/** Surface created, changed to 480 x 800, then the frames drawn. */
	static RecordingGl surface(SphereRenderer renderer, int frames) {
		RecordingGl gpu = new RecordingGl();
		renderer.onSurfaceCreated(gpu.gl, null);
		renderer.onSurfaceChanged(gpu.gl, 480, 800);
		for (int i = 0; i < frames; i++) {
			renderer.onDrawFrame(gpu.gl);
		}
		return gpu;
	}

	/** The calls of the last frame, from its clear colour on. */
	static List<String> lastFrame(RecordingGl gpu) {
		List<String> clears = gpu.named("glClearColor");
		return gpu.calls.subList(gpu.calls.lastIndexOf(clears.get(clears.size() - 1)), gpu.calls.size());
	}

	/** The numbers that a call was made with. */
	static float[] args(String call) {
		String[] parts = call.substring(call.indexOf('[') + 1, call.length() - 1).split(", ");
		float[] values = new float[parts.length];
		for (int i = 0; i < parts.length; i++) {
			values[i] = Float.parseFloat(parts[i]);
		}
		return values;
	}

	static SharedPreferences preferences() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}
}
