/*
 * Counts activity starts, stops, resumes and pauses in static counters shared across the app. Code
 * anywhere can then ask whether some activity is visible or in the foreground by comparing the
 * paired counts. Counts reflect only the callbacks this handler receives.
 */
package com.valsavo.client;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class LifecycleHandler implements Application.ActivityLifecycleCallbacks {

    private static long resumed;
    private static long paused;
    private static long started;
    private static long stopped;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Each counter is capped at Long.MAX_VALUE instead of wrapping around to a negative value.
        if (resumed < Long.MAX_VALUE) {
            ++resumed;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (paused < Long.MAX_VALUE) {
            ++paused;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started < Long.MAX_VALUE) {
            ++started;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (stopped < Long.MAX_VALUE) {
            ++stopped;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    /*
       More activities started than stopped means at least one of them is visible on the screen.
    */
    public static boolean isApplicationVisible() {
        return started > stopped;
    }

    /**
     * Two resumes and one pause give 2 > 1, so some activity is still resumed.
     */
    public static boolean isApplicationInForeground() {
        return resumed > paused;
    }

    /**
     * Three starts and three stops give true, meaning no activity is currently started.
     */
    public static boolean isApplicationInBackground(){
        return (started==stopped);
    }

    public static long getStarted(){
        return started;
    }

}
