package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's wrapper over the StartApp SDK: one interstitial, and banners put into the screens'
 * ad containers.
 */
public class AdManager {
    private final StartAppAd interstitialAd;
    private final List<View> shownAds = new ArrayList<>();

    public AdManager(Context context) {
        interstitialAd = new StartAppAd(context);
    }

    public void loadInterstitial() {
        interstitialAd.loadAd(StartAppAd.AdMode.AUTOMATIC, null);
    }

    public void showInterstitial() {
        interstitialAd.showAd();
    }

    public void showBanner(Context context, LinearLayout container) {
        showNativeAd(context, container, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Puts an ad of the given height in pixels into container. */
    public void showNativeAd(Context context, LinearLayout container, int height) {
        Banner banner = new Banner(context);
        container.addView(banner, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        shownAds.add(banner);
    }

    /** Takes every shown banner out of its container. */
    public void destroyAds() {
        for (View ad : shownAds) {
            if (ad.getParent() != null) {
                ((ViewGroup) ad.getParent()).removeView(ad);
            }
        }
        shownAds.clear();
    }
}
