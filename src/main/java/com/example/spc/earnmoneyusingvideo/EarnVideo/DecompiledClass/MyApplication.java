/*
 * Keeps static references to the application object and its context for code that has no Context
 * of its own, and in onCreate installs MultiDex and starts the StartApp SDK with the id held in
 * the StartApp string resource.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.watchvideo.earnspin.scratchmoney.earnmoney.R;

public class MyApplication extends Application {
    private static Context appContext;
    private static MyApplication instance;
    private String simpleName = getClass().getSimpleName();

    public static synchronized MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (appContext == null) {
            appContext = this;
        }
        instance = this;
        MultiDex.install(this);
        StartAppSDK.init(this,appContext.getResources().getString(R.string.StartApp),false);
    }

    public static Context getAppContext() {
        return appContext;
    }
}
