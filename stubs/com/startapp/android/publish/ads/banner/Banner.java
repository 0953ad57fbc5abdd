/*
 * Stand-in for the StartApp ad SDK (an ad service that no registry here serves): plain members that
 * let the app run; it shows no ads and makes no network calls.
 */
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.view.View;

/** An empty view where the ad service would draw its banner. */
public class Banner extends View {
    public Banner(Context context) {
        super(context);
    }
}
