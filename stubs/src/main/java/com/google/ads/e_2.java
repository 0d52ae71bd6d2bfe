package com.google.ads;

/** Stand-in for the ad SDK's error. */
public final class e_2 {
}
