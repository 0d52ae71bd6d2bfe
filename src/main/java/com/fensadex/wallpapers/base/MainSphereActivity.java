/*
 * Shows the sphere wallpaper in a GLSurfaceView with its own SphereState, with a banner ad below
 * it and an exit ad. onCreate wires up the renderer and starts the banner request; if that banner
 * fails on a screen up to 640 px wide, a docked ad is loaded instead. The Back key or the exit
 * menu item runs showExitAd. Its first call loads an ad that finishes the activity when the ad
 * ends, and its second call destroys that ad and finishes at once. The static instance points at
 * the live activity from onCreate until onDestroy.
 */
package com.fensadex.wallpapers.base;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.fensadex.wallpapers.base.render.SphereRenderer;
import com.fensadex.wallpapers.base.render.SphereState;
import com.fensadex.wallpapers.base.utils.SphereSettings;
import com.fensadex.wallpapers.horroreye.R;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.e_2;
import com.adsdk.AdController;

public class MainSphereActivity extends Activity implements AdListener {
	/**
	 * Set in onCreate and read when the fallback banner is created; onDestroy clears it only if no
	 * newer activity has replaced it.
	 */
	private static MainSphereActivity instance = null;
	
	private AdController adController;
	private AdController exitAdController;
	
	private AdView adView;
	
	/**
	 * Request code for the live wallpaper chooser; any result that comes back with it finishes
	 * this activity.
	 */
	private int requestCode = 66;
	
	private GLSurfaceView glView = null;
	
	// Settings.
	public SphereState settings = new SphereState();
	
	public void showExitAd(int keyCode, KeyEvent event, boolean force) {
		// Without force, only the first Back key-down counts; repeats from a held key and other
		// keys return at once.
		if (!force) {
            if (!((keyCode == KeyEvent.KEYCODE_BACK) &&
                (event.getRepeatCount() == 0))) {
            	return;
            }	
		}
		
		// A controller already exists, so this is a second exit request: the pending ad is dropped
		// and the activity closes without waiting.
		if (adController != null) {
			adController.destroyAd();
			finish();
			return;
		}
		
		adController = new AdController(this, "EXIT_AD_SECTION_ID", new ActivityAdListener(this, this));
		
        adController.loadAd();
	}
	
	@Override
	public void a(Ad ad) {}
	@Override
	public void onFailedToReceiveAd(Ad ad, e_2 error) {
		if (ad == adView) {
		// Fall back to a banner sized for small screens.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int screenWidth = metrics.widthPixels;
		
		// Widths above 640 px get no fallback. 320 px or less selects the small section id, while
		// e.g. 480 px uses the regular one.
		if (screenWidth <= 640) {
			String siteId = "BANNER_SECTION_ID";
			if (screenWidth <= 320) {
				siteId = "SMALL_BANNER_SECTION_ID";
			}
		
			exitAdController = new AdController(instance, siteId);
			exitAdController.setAdditionalDockingMargin(10);
			exitAdController.loadAd();
		}
		}
	}
	@Override
	public void b(Ad ad) {}
	@Override
	public void c(Ad ad) {}
	@Override
	public void d(Ad ad) {}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == this.requestCode) {
			finish();
		}
	}

	/** Called when the activity is first created. */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		// Assigned first because the renderer below and the fallback banner both receive this
		// static reference.
		MainSphereActivity.instance = this;
		
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.main);
        glView = findViewById(R.id.glSurface);	
        glView.setEGLConfigChooser(new ConfigChooser(this));
        
        LinearLayout layout = findViewById(R.id.adLayout);
        
		SphereRenderer renderer = new SphereRenderer(instance, settings);
		
		glView.setRenderer(renderer);
     
        // With readAgain false, the XML defaults are written only if they were never applied
        // before, so the user's choices are kept.
        PreferenceManager.setDefaultValues(getApplicationContext(), R.xml.preferences, false);
     
        adView = new AdView(this, AdSize.b, "YOUR_AD_UNIT_ID");
		adView.setAdListener(this);
		layout.addView(adView);
		
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}
	
	@Override
    public void onDestroy() {
		// Errors from ad teardown are swallowed, so the static reference is still cleared and
		// super.onDestroy still runs.
		try {
			if(adController != null)
			{
				adController.destroyAd();
				adController = null;
			}
			if (exitAdController != null) {
				exitAdController.destroyAd();
			}
			adView.destroy();
		}catch(Exception e)
		{
			
		}
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
		
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		showExitAd(keyCode, event, false);
        // Always reports the key as not consumed.
        return false;
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menuajustes:
				Intent i = new Intent(getApplicationContext(), SphereSettings.class);
				startActivity(i);
				break;
			case R.id.menufondo:
				try{
					Intent intent = new Intent();
					intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
					startActivityForResult(intent, requestCode);
				}catch(Exception e){
				}
				break;
			case R.id.menusalir:
				showExitAd(0, null, true);
				break;
		}
		return true;
	}
    
    @Override
	protected void onPause() {
		super.onPause();
    	Log.d("3D", "Pause Activity");
    	// GLSurfaceView needs these calls to pause and resume its rendering thread along with the
    	// activity.
    	glView.onPause();
	} 
    
    @Override
	protected void onResume() {
		super.onResume();
    	
        Log.d("3D", "Resume Activity");
      glView.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
