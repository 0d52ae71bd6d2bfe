package com.adsdk;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the second ad SDK's controller. There is no ad network here: every load fails. */
public class AdController {
	private final String sectionId;
	private final AdListener listener;

	public AdController(Activity activity, String sectionId) {
		this(activity, sectionId, null);
	}

	public AdController(Activity activity, String sectionId, AdListener listener) {
		this.sectionId = sectionId;
		this.listener = listener;
	}

	public void loadAd() {
		Log.i("AdController", "no ad network: " + sectionId + " failed");
		if (listener != null) {
			listener.onAdFailed();
		}
	}

	public void destroyAd() {
	}

	public void setAdditionalDockingMargin(int margin) {
	}
}
