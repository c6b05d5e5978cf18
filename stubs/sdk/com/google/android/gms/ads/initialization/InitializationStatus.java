package com.google.android.gms.ads.initialization;

/** Stand-in for Google Mobile Ads' InitializationStatus: the ad service is not part of this build. */
public interface InitializationStatus {
}
