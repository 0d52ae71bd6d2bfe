/*
 * Plain JUnit tests, run without Robolectric. They check named colours and their fallback,
 * screen-to-world projection against the frustum the scene loads, and GlObject ids and disposal.
 */
package com.fensadex.wallpapers.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import com.engine.gl.Color;
import com.engine.gl.GlContext;
import com.engine.gl.GlObject;
import com.engine.gl.Listener;
import com.engine.gl.Projection;
import com.engine.gl.Scene;
import com.engine.gl.Vector3;
import com.engine.gl.Viewport;
import com.fensadex.wallpapers.base.palette.ColorPalette;

import org.junit.Test;

import gpu.RecordingGl;

public class RulesTest {

	private static void assertColor(int red, int green, int blue, Color color) {
		assertEquals(red, color.red);
		assertEquals(green, color.green);
		assertEquals(blue, color.blue);
	}

	@Test
	public void colorPaletteKnowsItsNamesAndFallsBack() {
		assertColor(0, 0, 0, ColorPalette.parseColor("Black"));
		assertColor(50, 50, 100, ColorPalette.parseColor("Dark Blue"));
		assertColor(50, 100, 50, ColorPalette.parseColor("Dark Green"));
		assertColor(0, 0, 0, ColorPalette.parseColor(null));
		// An unknown name falls back to dark blue, and null to black.
		assertColor(50, 50, 100, ColorPalette.parseColor("Purple"));
	}

	@Test
	public void projectionMapsTheCentreToZeroAndAgreesWithTheDrawnPicture() {
		RecordingGl gpu = new RecordingGl();
		GlObject target = new GlObject(gpu.gl, 400, 200);
		Scene scene = new Scene();
		GlContext camera = scene.getCamera();
		camera.setFov(0.5f);
		Vector3 point = Projection.project(camera, target, 200, 100, 10, new Vector3());
		assertEquals(0.0f, point.x, 1e-6f);
		assertEquals(0.0f, point.y, 1e-6f);
		assertEquals(10.0f, point.z, 1e-6f);

		Viewport.offsetX = 0.25f;
		Viewport.offsetY = -0.1f;
		try {
			// offsetX 0.25 moves the view's centre a quarter of 400 pixels right, to 300, and
			// offsetY -0.1 moves it 20 pixels up, to 80, so that pixel lands on x = 0.
			assertEquals(0.0f, Projection.project(camera, target, 300, 80, 10, new Vector3()).x, 1e-6f);
			point = Projection.project(camera, target, 350, 30, 10, new Vector3());
			scene.render(target);
			// Where GL's frustum puts the point, seen from the camera (x, -y, -z in GL's own axes).
			float[] f = Drive.args(gpu.named("glFrustumf").get(0));
			// This is GL's perspective divide for glFrustumf(left, right, bottom, top, near, far):
			// x_ndc = (2 near x / depth - (right + left)) / (right - left). y is negated because
			// Shape flips y before GL sees it.
			float x = (2 * f[4] * point.x / point.z - (f[1] + f[0])) / (f[1] - f[0]);
			float y = (2 * f[4] * -point.y / point.z - (f[3] + f[2])) / (f[3] - f[2]);
			// Normalised -1 to 1 back to pixels, with x counted from the left and y down from the
			// top.
			assertEquals(350, (x + 1) / 2 * 400, 1e-3f);
			assertEquals(30, (1 - y) / 2 * 200, 1e-3f);
		} finally {
			// The offsets are static and shared, so they are reset even when an assertion fails.
			Viewport.offsetX = 0.0f;
			Viewport.offsetY = 0.0f;
		}
	}

	@Test
	public void glObjectsTakeSuccessiveIdsAndASecondDisposeIsHarmless() throws Exception {
		RecordingGl gpu = new RecordingGl();
		GlObject first = new GlObject(gpu.gl, 4, 4);
		GlObject second = new GlObject(gpu.gl, 4, 4);
		assertEquals(first.getId() + 1, (long) second.getId());
		// The private listener list is read by reflection; dispose must empty it, and a second
		// dispose must not throw.
		List<Listener> listeners = (List<Listener>) Drive.field(second, GlObject.class, "listeners");
		listeners.add(new Listener() {});
		listeners.add(new Listener() {});
		second.dispose();
		assertTrue(listeners.isEmpty());
		second.dispose();
	}
}
