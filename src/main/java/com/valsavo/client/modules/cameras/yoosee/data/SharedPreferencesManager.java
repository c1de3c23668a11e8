/*
 * Reads and writes camera settings in Android SharedPreferences through one lazily created
 * instance. Most methods use the private file "valsavo_cameras", while getData and putData take
 * the file name from the caller. Every write goes through apply, so reads made afterwards in the
 * same process already see the new value. The ignore-alarm time, alarm interval, vibrate and mute
 * getters build their key by prefixing a constant with AccountPersist.mThree_number. Their results
 * therefore depend on which account AccountPersist last set, loaded or cleared.
 */
package com.valsavo.client.modules.cameras.yoosee.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.valsavo.client.modules.cameras.yoosee.AccountPersist;

public class SharedPreferencesManager {

    public static final String FOCUS_ZOOM_TIME = "focus_zoom_time";
    public static final String ALARM_TIME_INTERVAL = "alarm_time_interval";
    public static final String IGONORE_ALARM_TIME = "ignore_alarm_time";
    public static final String KEY_C_VIBRATE_STATE = "c_vibrate_state";
    public static final String KEY_C_MUTE_STATE = "c_mute_state";
    public static final String RECENT_LOGIN_TYPE = "recent_login_type";
    /**
     * The single instance returned by getInstance.
     */
    private static SharedPreferencesManager instance;
    public static final String SP_FILE = "valsavo_cameras";


    /**
     * Synchronized on the class, so only one thread can create the instance at a time.
     */
    public static synchronized SharedPreferencesManager getInstance() {
        if (instance == null) {
            synchronized (SharedPreferencesManager.class) {
                if (instance == null) {
                    instance = new SharedPreferencesManager();
                }
            }
        }
        return instance;
    }

    private SharedPreferencesManager() {
    }

    /**
     * Returns "" when the key is absent, so a caller cannot tell a missing value from a stored
     * empty string.
     */
    public String getData(Context context, String spFile, String key) {
        SharedPreferences sp = context.getSharedPreferences(spFile,
                Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    public void putData(Context context, String spFile, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(spFile,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(key, value);
        editor.apply();
    }

    /**
     * The key is chosen by the caller, and the value is returned boxed; an absent key yields
     * false.
     */
    public Boolean getIsMute(String key, Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE,
                Context.MODE_PRIVATE);
        boolean isMute = sp.getBoolean(key, false);
        return isMute;
    }

    public void putIsMute(String key, boolean isMute, Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        editor.putBoolean(key, isMute);

        editor.apply();
    }

    public Integer getQuality(String key, Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE,
                Context.MODE_PRIVATE);
        // An absent key yields quality 5.
        return sp.getInt(key, 5);
    }

    public void putQuality(String key, int num, Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        editor.putInt(key, num);

        editor.apply();
    }

    public void putFocusZoomTime(Context context, long time) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(FOCUS_ZOOM_TIME, time);
        editor.apply();
    }


    /**
     * This method and putIsDoorbellBind write the same kind of caller-named boolean into the same
     * file, so only the key keeps the two flags apart.
     */
    public void putIsDoorBellToast(String key, boolean isFistToast, Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        editor.putBoolean(key, isFistToast);
        editor.apply();
    }

    public void putIsDoorbellBind(String key, boolean isFistToast, Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        editor.putBoolean(key, isFistToast);
        editor.apply();
    }

    public long getFocusZoomTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE,
                Context.MODE_PRIVATE);
        // Returns 0 until putFocusZoomTime has stored a value.
        long time = sp.getLong(FOCUS_ZOOM_TIME, 0);
        return time;
    }

    public long getIgnoreAlarmTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE,
                Context.MODE_PRIVATE);
        // Key example: with mThree_number "123" the key is "123ignore_alarm_time"; it defaults to
        // 0 when unset.
        long time = sp.getLong(AccountPersist.mThree_number + IGONORE_ALARM_TIME, 0);
        return time;
    }


    public int getAlarmTimeInterval(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE,
                Context.MODE_PRIVATE);
        // Per-account key built the same way; it defaults to 10 when nothing is stored for the
        // current account.
        int time = sp.getInt(AccountPersist.mThree_number + ALARM_TIME_INTERVAL, 10);
        return time;
    }

    public int getCVibrateState(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE,
                Context.MODE_PRIVATE);
        // Per-account key; it defaults to 1 when unset for the current account.
        int time = sp.getInt(AccountPersist.mThree_number + KEY_C_VIBRATE_STATE, 1);
        return time;
    }

    public int getCMuteState(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE,
                Context.MODE_PRIVATE);
        // Per-account key; it defaults to 1 when unset, as the vibrate state does.
        int time = sp.getInt(AccountPersist.mThree_number + KEY_C_MUTE_STATE, 1);
        return time;
    }

    /**
     * Stored under a fixed key with no account prefix, so it is shared by every account.
     */
    public void putRecentLoginType(Context context, int type) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        editor.putInt(RECENT_LOGIN_TYPE, type);
        editor.apply();
    }
}
