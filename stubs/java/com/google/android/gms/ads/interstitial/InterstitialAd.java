// Stand-in for Google Mobile Ads' InterstitialAd (ad service: not rebuilt). Every load gives an ad, reported on the
// main thread; show() displays nothing and, after it has returned, reports the ad shown and then dismissed to the
// callback set on the ad by then, as a real ad does. An ad shown more than an hour after its load has expired: the
// callback is told it failed to show instead.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    private static final long LIFETIME_MS = 60 * 60 * 1000;
    private final long loadedAt = SystemClock.elapsedRealtime();
    private FullScreenContentCallback callback;

    /**
     * The context, ad unit id and request are ignored here and a load never fails, whereas Mobile
     * Ads fetches an ad for the unit and may call onAdFailedToLoad.
     */
    public static void load(Context context, String adUnitId, AdRequest request,
            final InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadCallback.onAdLoaded(new InterstitialAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // With no callback set, nothing happens here, whereas Mobile Ads still shows the
                // ad without one.
                if (callback == null) {
                    return;
                }
                if (SystemClock.elapsedRealtime() - loadedAt > LIFETIME_MS) {
                    callback.onAdFailedToShowFullScreenContent(new AdError("The ad has expired."));
                } else {
                    callback.onAdShowedFullScreenContent();
                    callback.onAdDismissedFullScreenContent();
                }
            }
        });
    }
}
