/*
 * Live wallpaper engine that renders the sphere continuously with its own SphereState and feeds
 * the renderer tilt readings and touch input. The TiltSensor is shared with the renderer and gets
 * accelerometer and magnetic field readings only between resume and pause. resume also rereads
 * preferences through updateSettings, so changes made in the settings screen appear when the
 * wallpaper becomes visible again. onDestroy releases the renderer's GL object.
 */
package com.fensadex.wallpapers.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.MotionEvent;

import com.fensadex.wallpapers.base.render.SphereRenderer;
import com.fensadex.wallpapers.base.render.SphereState;
import com.fensadex.wallpapers.base.utils.EngineBase;
import com.fensadex.wallpapers.base.views.TiltSensor;
import com.fensadex.wallpapers.base.views.TouchHandler;

class WallpaperEngine extends EngineBase implements SharedPreferences.OnSharedPreferenceChangeListener
{
	public SphereState settings = new SphereState();
	
	final MainWallpaperService wallpaperService;
	private SphereRenderer renderer;
	private TiltSensor tiltSensor;
	private final SensorManager sensorManager;
	
	private TouchHandler touchHandler = null;
	
	public WallpaperEngine(MainWallpaperService service)
	{
		super(service);
		wallpaperService = service;

		renderer = new SphereRenderer(wallpaperService, settings);
		setRenderer(renderer);
		setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

		sensorManager = (SensorManager) wallpaperService.getSystemService(Context.SENSOR_SERVICE);
		tiltSensor = new TiltSensor();
		renderer.tiltSensor = tiltSensor;

		touchHandler = new TouchHandler(wallpaperService);
		touchHandler.setRenderer(renderer);
	}
	
	@Override
	public void onTouchEvent(MotionEvent event)
	{
		touchHandler.handleTouch(event);
	}
	
	@Override
	public void resume()
	{
		super.resume();

		Log.d("3D", "Resume GlEngine");

		// Both sensors feed the same listener, so the single unregisterListener call in pause
		// removes it from both.
		sensorManager.registerListener(tiltSensor, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
		sensorManager.registerListener(tiltSensor, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL);

		renderer.updateSettings();
	}

	@Override
	public void pause()
	{
		super.pause();

		Log.d("3D", "Pause GlEngine");

		sensorManager.unregisterListener(tiltSensor);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		if (renderer != null) {
			renderer.release();
		}
		renderer = null;
	}

	/**
	 * Has no body; preference changes are applied in resume instead.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
	{
  	}
}
