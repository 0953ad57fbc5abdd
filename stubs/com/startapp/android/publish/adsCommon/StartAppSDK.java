/*
 * Stand-in for the StartApp ad SDK (an ad service that no registry here serves): plain members that
 * let the app run; it shows no ads and makes no network calls.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    /** The stand-in needs no set-up: there is no ad service to register with. */
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
