// Stand-in for Google Mobile Ads' FullScreenContentCallback (ad service: not rebuilt): a() dismissed, d() shown.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void a() {
    }

    public void d() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
