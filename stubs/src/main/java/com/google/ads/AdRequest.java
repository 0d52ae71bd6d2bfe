package com.google.ads;

/** Stand-in for the ad SDK's request. */
public class AdRequest {
}
