package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdRequest: the ad service is not part of this build. */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
