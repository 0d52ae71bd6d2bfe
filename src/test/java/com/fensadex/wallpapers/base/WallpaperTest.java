/*
 * Checks the wallpaper engine against Robolectric's shadow sensor manager and a GL10 that records
 * each call. It covers sensor registration while visible, preferences applied on becoming visible,
 * model rebuild and camera zoom, per-frame turning, tilt and touch moves that stay inside the
 * bounds, and release on destroy. Each test gets a new service and engine in createEngine, then
 * changes preferences through Drive, shows the engine and draws frames into the recorder. The
 * tests read the result from the engine's settings object, which the renderer updates as it draws.
 */
package com.fensadex.wallpapers.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import com.engine.gl.GlObject;
import com.engine.gl.Vector3;
import com.fensadex.wallpapers.base.render.SphereRenderer;
import com.fensadex.wallpapers.base.render.SphereState;
import com.fensadex.wallpapers.base.shapes.CubeShape;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import gpu.RecordingGl;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	/**
	 * Both sensors are added to the shadow manager before onCreateEngine, so they already exist
	 * when the engine registers its listener.
	 */
	private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	private final Sensor magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
	private ShadowSensorManager sensors;
	private WallpaperEngine engine;
	private SphereRenderer renderer;
	private SphereState state;

	@Before
	public void createEngine() throws Exception {
		MainWallpaperService service = Robolectric.setupService(MainWallpaperService.class);
		sensors = shadowOf((SensorManager) service.getSystemService(Context.SENSOR_SERVICE));
		sensors.addSensor(accelerometer);
		sensors.addSensor(magnetic);
		engine = (WallpaperEngine) service.onCreateEngine();
		renderer = (SphereRenderer) Drive.field(engine, WallpaperEngine.class, "renderer");
		state = engine.settings;
	}

	/** Hidden and shown again, which applies the preferences, then a frame. */
	private List<String> reshow(RecordingGl gpu) {
		engine.onVisibilityChanged(false);
		engine.onVisibilityChanged(true);
		// The frame is drawn straight into the recorder, so it already uses the model built from
		// the new preferences.
		renderer.onDrawFrame(gpu.gl);
		return Drive.lastFrame(gpu);
	}

	private void touch(int action, float x, float y) {
		// Down time, event time and meta state are all 0; only the action and the point matter
		// here.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void visibleRegistersBothSensorsAndAppliesSettingsHiddenUnregistersDestroyReleases() throws Exception {
		engine.onVisibilityChanged(true);
		Drive.surface(renderer, 1);
		assertTrue(sensors.hasListener(renderer.tiltSensor, accelerometer));
		assertTrue(sensors.hasListener(renderer.tiltSensor, magnetic));
		engine.onVisibilityChanged(false);
		// Hiding must remove the tilt listener from every sensor, not only from one of them.
		assertFalse(sensors.hasListener(renderer.tiltSensor));

		Drive.preferences().edit().putString("color", "Dark Green").commit();
		engine.onVisibilityChanged(true);
		// The "Dark Green" preference sets the green component to 100.
		assertEquals(100, state.color.green);

		GlObject glObject = renderer.glObject;
		engine.onDestroy();
		// Destroying the engine clears the GlObject's renderer reference, which is read back by
		// field name.
		assertNull(Drive.field(glObject, GlObject.class, "renderer"));
	}

	@Test
	public void changedSettingsRebuildTheModelAndZoomMovesTheCamera() {
		engine.onVisibilityChanged(true);
		RecordingGl gpu = Drive.surface(renderer, 0);
		Drive.preferences().edit().putString("shape", "cube").putBoolean("transparency", true).putInt("zoom", 26).commit();
		List<String> frame = reshow(gpu);

		assertTrue(state.modelShape instanceof CubeShape);
		// The next to last call draws the cube: mode 4 is GL_TRIANGLES and 36 indices make 12
		// triangles.
		assertTrue(frame.get(frame.size() - 2).startsWith("glDrawElements [4, 36,"));
		assertTrue(frame.contains("glEnable [" + GL10.GL_BLEND + "]"));
		// Zoom 26 is a distance of 52 instead of 62: the camera moved in by 10 x 3.6.
		List<String> moves = gpu.named("glTranslatef");
		// The last glTranslatef carries the camera distance in its z argument: 3 + 52 x 3.6 =
		// 190.2.
		assertEquals(3 + 52 * 3.6f, Drive.args(moves.get(moves.size() - 1))[2], 1e-3f);
	}

	@Test
	public void turnsByTurnAFrameAndTiltRollsTheModelWithinTheBounds() {
		Drive.preferences().edit().putBoolean("on", true).putInt("turn", 5).putBoolean("fixed", false).commit();
		engine.onVisibilityChanged(true);
		RecordingGl gpu = Drive.surface(renderer, 2);
		List<String> turns = gpu.named("glRotatef");
		// The angle 10.0 about the y axis is two steps of turn 5.
		assertEquals("glRotatef [10.0, 0.0, 1.0, 0.0]", turns.get(turns.size() - 1));

		// The right edge down: gravity's reading leans to -x.
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetic, new float[] {0, 20, -40}).build());
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {-5, 0, 8.5f}).build());
		float x = state.modelShape.getCenter().x;
		renderer.onDrawFrame(gpu.gl);
		// After one frame the model has rolled toward +x, but only partway.
		assertTrue(state.modelShape.getCenter().x > x);
		for (int i = 0; i < 20; i++) {
			renderer.onDrawFrame(gpu.gl);
		}
		// After 20 more frames x is held at bounds.x, and y stays at 0 because the accelerometer's
		// y reading was 0.
		assertEquals(state.bounds.x, state.modelShape.getCenter().x, 1e-4f);
		assertEquals(0.0f, state.modelShape.getCenter().y, 1e-4f);
	}

	@Test
	public void touchMovesTheModelToThePointWithinTheBoundsUnlessFixed() {
		Drive.preferences().edit().putBoolean("fixed", false).commit();
		engine.onVisibilityChanged(true);
		// This first touch comes before the surface exists; the asserts only check touches made
		// after it.
		touch(MotionEvent.ACTION_DOWN, 240, 400);
		RecordingGl gpu = Drive.surface(renderer, 0);

		touch(MotionEvent.ACTION_DOWN, 240, 400);
		Vector3 center = state.modelShape.getCenter();
		// The asserts show that the point (240, 400) maps to the origin.
		assertEquals(0.0f, center.x, 1e-4f);
		assertEquals(0.0f, center.y, 1e-4f);
		// A move to the top-left corner would go past the bounds on both axes, so the center is
		// clamped to -bounds.x and -bounds.y.
		touch(MotionEvent.ACTION_MOVE, 0, 0);
		center = state.modelShape.getCenter();
		assertEquals(-state.bounds.x, center.x, 1e-4f);
		assertEquals(-state.bounds.y, center.y, 1e-4f);

		Drive.preferences().edit().putBoolean("fixed", true).commit();
		reshow(gpu);
		touch(MotionEvent.ACTION_DOWN, 240, 400);
		// Once fixed is applied, a touch at the point that mapped to the origin leaves the model
		// at -bounds.x.
		assertEquals(-state.bounds.x, state.modelShape.getCenter().x, 1e-4f);
	}
}
