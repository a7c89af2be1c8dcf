// Stand-in for Google Mobile Ads' ad request (ad service: not rebuilt). Carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
