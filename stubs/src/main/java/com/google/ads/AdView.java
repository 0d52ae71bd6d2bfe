package com.google.ads;

import android.app.Activity;
import android.view.View;

/** Stand-in for the ad SDK's banner view. There is no ad network here: every load fails. */
public class AdView extends View implements Ad {
	private AdListener listener;

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		if (listener != null) {
			listener.onFailedToReceiveAd(this, new e_2());
		}
	}

	/** A destroyed banner tells its listener nothing more. */
	public void destroy() {
		listener = null;
	}
}
