package com.google.ads;

/** Stand-in for the ad SDK's listener, with the members that the app implements. */
public interface AdListener {
	void a(Ad ad);

	void onFailedToReceiveAd(Ad ad, e_2 error);

	void b(Ad ad);

	void c(Ad ad);

	void d(Ad ad);
}
