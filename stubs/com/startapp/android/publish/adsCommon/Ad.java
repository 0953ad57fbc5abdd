/*
 * Stand-in for the StartApp ad SDK (an ad service that no registry here serves): plain members that
 * let the app run; it shows no ads and makes no network calls.
 */
package com.startapp.android.publish.adsCommon;

public class Ad {
    /** The stand-in never fails a load, so there is no error to report. */
    public String getErrorMessage() {
        return null;
    }
}
