/*
 * Boots the launcher activity and the wallpaper service under Robolectric, then renders a few
 * frames with each GL renderer they create and prints one summary line per scene. The activity's
 * options menu titles and the engine's visibility change run before their renderer is read, and
 * the engine is destroyed once its frame is shown.
 */
package com.fensadex.wallpapers.base;

import android.opengl.GLSurfaceView;

import com.fensadex.wallpapers.base.render.SphereRenderer;
import com.fensadex.wallpapers.horroreye.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/**
 * Starts the app as Android would: the launcher screen and the live wallpaper, each GL renderer
 * driven with the GPU stand-in. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		// setup() takes the activity through create, start and resume, so its GL view and renderer
		// exist before they are read.
		MainSphereActivity activity = Robolectric.buildActivity(MainSphereActivity.class).setup().get();
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		// Each menu title is appended as " [title]", so an empty menu leaves titles empty.
		String titles = "";
		for (int i = 0; i < menu.size(); i++) {
			titles += " [" + menu.getItem(i).getTitle() + "]";
		}
		show("MainSphereActivity: menu" + titles, Drive.field(activity.findViewById(R.id.glSurface), GLSurfaceView.class, "mRenderer"));

		// The cast fails with ClassCastException if the service builds any engine type other than
		// WallpaperEngine.
		WallpaperEngine engine = (WallpaperEngine) Robolectric.setupService(MainWallpaperService.class).onCreateEngine();
		engine.onVisibilityChanged(true);
		show("MainWallpaperService: engine visible", Drive.field(engine, WallpaperEngine.class, "renderer"));
		engine.onDestroy();
	}

	private static void show(String program, Object renderer) {
		SphereRenderer sphere = (SphereRenderer) renderer;
		// frame.get(0) below needs at least one recorded call in the last frame.
		List<String> frame = Drive.lastFrame(Drive.surface(sphere, 3));
		// Recorded calls read "name [args]", so the trailing space keeps other call names that
		// start with glDrawElements from matching.
		long draws = frame.stream().filter(call -> call.startsWith("glDrawElements ")).count();
		System.out.println(program + "; scene: background + " + sphere.state.shapeName + " model; last frame: "
				+ frame.get(0) + ", " + draws + " x glDrawElements");
	}
}
