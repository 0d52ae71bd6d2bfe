/*
 * Robolectric test that builds the world through one surface change at 480 x 800 and one frame. It
 * checks the stored sizes, the clear colour taken from the color preference, and the depths at
 * which the background and the model are drawn.
 */
package com.fensadex.wallpapers.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fensadex.wallpapers.base.render.SphereRenderer;
import com.fensadex.wallpapers.base.render.SphereState;
import com.fensadex.wallpapers.base.shapes.SphereShape;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import gpu.RecordingGl;

@RunWith(RobolectricTestRunner.class)
public class SceneTest {

	@Test
	public void surfaceChangeBuildsTheWorldAndAFrameDrawsIt() {
		// Dark Green is 50, 100, 50, which the frame's clear colour divides by 255.
		Drive.preferences().edit().putString("color", "Dark Green").commit();
		SphereState state = new SphereState();
		RecordingGl gpu = Drive.surface(new SphereRenderer(RuntimeEnvironment.getApplication(), state), 1);

		assertTrue(state.modelShape instanceof SphereShape);
		assertEquals(4.0f, state.margin, 1e-4f);
		// Portrait 480 x 800 at the default zoom, 78 - 16.
		assertEquals(62 / 1.9f, state.worldWidth, 1e-4f);
		assertEquals(state.worldWidth * 800 / 480, state.worldHeight, 1e-4f);
		// The bounds are the world's sizes less the margin of 4.
		assertEquals(state.worldWidth - 4, state.bounds.x, 1e-4f);
		assertEquals(state.worldHeight - 4, state.bounds.y, 1e-4f);

		List<String> frame = Drive.lastFrame(gpu);
		assertEquals("glClearColor [0.19607843, 0.39215687, 0.19607843, 1.0]", frame.get(0));
		// One draw is for the background and one for the model.
		assertEquals(2, gpu.named("glDrawElements").size());
		// The camera stands zoom x 3.6 out: background (z 35) and model (z 3) lie that much further.
		List<String> moves = gpu.named("glTranslatef");
		assertEquals(35 + 62 * 3.6f, Drive.args(moves.get(0))[2], 1e-3f);
		assertEquals(3 + 62 * 3.6f, Drive.args(moves.get(1))[2], 1e-3f);
	}
}
