package com.adsdk;

/** Stand-in for the second ad SDK's listener. */
public interface AdListener {
	void onAdAlreadyCompleted();

	void onAdCached();

	void onAdClicked();

	void onAdClosed();

	void onAdCompleted();

	void onAdFailed();

	void onAdLoaded();

	void onAdPaused();

	void onAdProgress();

	void onAdResumed();
}
