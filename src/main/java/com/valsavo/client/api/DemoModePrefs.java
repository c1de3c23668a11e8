package com.valsavo.client.api;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.valsavo.client.ValsavoApplication;

/**
 * Whether the app runs in demo mode. Kept in the same one-time preferences entry that
 * UserSettingsHolder reads, so both see one flag. Written in Java so that Kotlin callers may use
 * isDemoModeEnabled both as a property and as a call.
 */
public class DemoModePrefs {

    private static final String ONCE_STORE = "OneTimeSettings";
    private static final String DEMO_MODE = "demo_mode_enable";

    private final SharedPreferences preferences;

    public DemoModePrefs() {
        this(ValsavoApplication.getContext());
    }

    public DemoModePrefs(@NonNull Context context) {
        preferences = context.getSharedPreferences(ONCE_STORE, Context.MODE_PRIVATE);
    }

    public boolean isDemoModeEnabled() {
        return preferences.getBoolean(DEMO_MODE, false);
    }

    public boolean getDemoModeEnabled() {
        return isDemoModeEnabled();
    }

    public void setDemoModeEnabled(boolean enabled) {
        preferences.edit().putBoolean(DEMO_MODE, enabled).apply();
    }
}
