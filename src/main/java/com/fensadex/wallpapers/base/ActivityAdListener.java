/*
 * Ad callback that finishes the given activity once an ad stops showing. Already completed,
 * closed, completed, failed and paused each call finish, while cached, clicked, loaded, progress
 * and resumed do nothing.
 */
package com.fensadex.wallpapers.base;

import android.app.Activity;

import com.adsdk.AdListener;

class ActivityAdListener implements AdListener {
	private final Activity activity;
	final MainSphereActivity sphereActivity;
	
	/**
	 * The activity to finish is passed apart from sphereActivity; the callbacks use only activity.
	 */
	ActivityAdListener(MainSphereActivity sphereActivity, Activity activity) {
		this.sphereActivity = sphereActivity;
        this.activity = activity;
    }
	
    @Override
    public void onAdAlreadyCompleted() {
        activity.finish();
    }
    @Override
    public void onAdCached() {
    }
    @Override
    public void onAdClicked() {
    }
    @Override
    public void onAdClosed() {
        activity.finish();
    }
    @Override
    public void onAdCompleted() {
        activity.finish();
    }
    @Override
    public void onAdFailed() {
        activity.finish();
    }
    @Override
    public void onAdLoaded() {}
    @Override
    public void onAdPaused() {
    	activity.finish();
    }
    @Override
    public void onAdProgress() {
    }
    @Override
    public void onAdResumed() {
    }
}
