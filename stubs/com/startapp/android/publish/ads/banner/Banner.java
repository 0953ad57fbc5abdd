/*
 * Stand-in for the StartApp ad SDK (an ad service that no registry here serves): plain members that
 * let the app run; it shows no ads and makes no network calls.
 */
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.view.View;

/** An empty view where the ad service would draw its banner; it takes no room unless given a size. */
public class Banner extends View {
    public Banner(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }
}
