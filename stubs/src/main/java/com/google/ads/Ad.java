package com.google.ads;

/** Stand-in for the ad SDK's ad type; there is no ad network here. */
public interface Ad {
}
