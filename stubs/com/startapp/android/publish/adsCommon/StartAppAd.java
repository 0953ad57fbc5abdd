/*
 * Stand-in for the StartApp ad SDK (an ad service that no registry here serves): plain members that
 * let the app run; it shows no ads and makes no network calls.
 */
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    public enum AdMode { AUTOMATIC, REWARDED_VIDEO }

    private AdMode loadedMode;
    private VideoListener videoListener;

    public StartAppAd(Context context) {
    }

    public static void disableAutoInterstitial() {
    }

    /** Shows no splash screen. */
    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
    }

    /** Every load succeeds at once. */
    public void loadAd(AdMode mode, AdEventListener listener) {
        loadedMode = mode;
        if (listener != null) {
            listener.onReceiveAd(this);
        }
    }

    /** Shows nothing; a loaded rewarded video counts as watched to its end. */
    public void showAd() {
        if (loadedMode == AdMode.REWARDED_VIDEO && videoListener != null) {
            videoListener.onVideoCompleted();
        }
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }
}
