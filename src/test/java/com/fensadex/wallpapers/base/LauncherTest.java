/*
 * Robolectric tests of the launcher activity; each test starts a fresh MainSphereActivity and
 * checks what it shows, stores and starts. They cover the defaults written to preferences, the
 * renderer's shared state, the ad banner falling back, the settings screen and its keys, the
 * wallpaper chooser whose result closes the activity, and the exit ad reached from the menu or the
 * back key.
 */
package com.fensadex.wallpapers.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.fensadex.wallpapers.base.render.SphereRenderer;
import com.fensadex.wallpapers.base.utils.SphereSettings;
import com.fensadex.wallpapers.base.views.SphereSurfaceView;
import com.fensadex.wallpapers.horroreye.R;
import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	/**
	 * setup takes the activity through create, start and resume, so its views and preferences
	 * exist when the test looks.
	 */
	private static MainSphereActivity start() {
		return Robolectric.buildActivity(MainSphereActivity.class).setup().get();
	}

	/** Whether the ad stand-in failed to load this section. */
	private static boolean adTried(String section) {
		// Ad loads show up only under the AdController log tag. The section name is matched with a
		// space on each side so that BANNER_SECTION_ID does not match inside
		// SMALL_BANNER_SECTION_ID.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdController")) {
			if (item.msg.contains(" " + section + " ")) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void startsWithItsSceneDefaultsAndBanner() throws Exception {
		MainSphereActivity activity = start();
		View glView = activity.findViewById(R.id.glSurface);
		assertTrue(glView instanceof SphereSurfaceView);
		// The GL view's private renderer field is read by reflection, and its state must be the
		// very object the activity keeps as settings.
		assertSame(activity.settings, ((SphereRenderer) Drive.field(glView, GLSurfaceView.class, "mRenderer")).state);
		assertEquals(16, Drive.preferences().getInt("zoom", 0));
		assertEquals(3, Drive.preferences().getInt("turn", 0));
		assertEquals("sphere", Drive.preferences().getString("shape", null));
		LinearLayout row = activity.findViewById(R.id.adLayout);
		// The ad view has to be the row's last child.
		assertTrue(row.getChildAt(row.getChildCount() - 1) instanceof AdView);
		// The banner fails here; a screen 320 pixels wide falls back to the small banner.
		assertTrue(adTried("SMALL_BANNER_SECTION_ID"));
		assertFalse(adTried("BANNER_SECTION_ID"));
	}

	@Test
	public void settingsItemOpensEveryPreference() {
		MainSphereActivity activity = start();
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.menuajustes));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(SphereSettings.class.getName(), intent.getComponent().getClassName());
		SphereSettings settings = Robolectric.buildActivity(SphereSettings.class, intent).setup().get();
		// Nine keys, matching SphereState's settings, must each have a preference on the screen.
		for (String key : new String[] {"color", "texture", "fixed", "turn", "on", "shape", "transparency", "zoom", "hd"}) {
			assertNotNull(key, settings.findPreference(key));
		}
	}

	@Test
	public void setWallpaperOpensTheChooserAndItsResultCloses() {
		MainSphereActivity activity = start();
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.menufondo));
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, started.intent.getAction());
		// The chooser has to be started with request code 66.
		assertEquals(66, started.requestCode);
		assertFalse(activity.isFinishing());
		// An OK result from the chooser finishes the activity.
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitAndTheFirstBackShowTheExitAdWhoseEndCloses() {
		MainSphereActivity byMenu = start();
		byMenu.onOptionsItemSelected(new RoboMenuItem(R.id.menusalir));
		// The exit item both asks for the exit ad and finishes the activity.
		assertTrue(adTried("EXIT_AD_SECTION_ID"));
		assertTrue(byMenu.isFinishing());

		MainSphereActivity byBack = start();
		// The first press has a repeat count of 1 and leaves the activity open; the second, a
		// plain press with repeat 0, finishes it.
		byBack.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 1));
		assertFalse(byBack.isFinishing());
		byBack.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(byBack.isFinishing());
	}
}
