/*
 * Stores app settings as key-value pairs in Android SharedPreferences and reopens the preferences
 * file on every call instead of caching it. Callers take the one lazily built instance and then
 * read or write through typed get and put pairs. Writes use commit, which finishes storing before
 * it returns. Several getters put AccountPersist.mThree_number in front of their key, so those
 * values are kept apart per that value, while setters that take a raw key or device id store it
 * with no prefix.
 */
package com.valsavo.client.smart_camera.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.valsavo.client.smart_camera.global.AccountPersist;

/**
 * Every accessor reopens the single "valsavo_cameras" file in private mode, so caller-supplied
 * keys share one namespace with the named keys below.
 */
public class SharedPreferencesManager {
    public static final String SP_FILE = "valsavo_cameras";

    public static final String KEY_RECENTNAME = "recentName";
    public static final String KEY_RECENTNAME_EMAIL = "recentName_email";
    public static final String KEY_C_VIBRATE_STATE = "c_vibrate_state";
    public static final String KEY_C_MUTE_STATE = "c_mute_state";
    public static final String FOCUS_ZOOM_TIME="focus_zoom_time";
    public static final String IGONORE_ALARM_TIME="ignore_alarm_time";
    public static final String ALARM_TIME_INTERVAL = "alarm_time_interval";
    public static final String RECENT_LOGIN_TYPE="recent_login_type";
    /**
     * Holds the lazily built sole instance; the manager keeps no other state, so each read goes to
     * storage.
     */
    private static SharedPreferencesManager manager;

    private SharedPreferencesManager(){

    }

    /**
     * Returns the same instance on every call and creates it on the first one.
     */
    public static synchronized SharedPreferencesManager getInstance(){

        if(manager == null){
            synchronized (SharedPreferencesManager.class){
                if(manager == null){
                    manager = new SharedPreferencesManager();
                }
            }
        }
        return manager;
    }

    /**
     * Works on any named file, not only SP_FILE; a missing key yields an empty string, so an
     * absent key and a stored empty string look alike.
     */
    public String getData(Context context, String spFile, String key){
        SharedPreferences sp = context.getSharedPreferences(spFile, Context.MODE_PRIVATE);
        String value = sp.getString(key, "");
        return value;
    }

    /**
     * commit completes the write on the calling thread before this method returns.
     */
    public void putData(Context context, String spFile, String key, String value){
        SharedPreferences sp = context.getSharedPreferences(spFile, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }
    public long getIgnoreAlarmTime(Context context){
        SharedPreferences sp = context.getSharedPreferences(SP_FILE, Context.MODE_PRIVATE);
        // The key is the prefix joined to the name, so a prefix of "123" reads
        // "123ignore_alarm_time"; 0 comes back when nothing is stored.
        long value = sp.getLong(AccountPersist.mThree_number+IGONORE_ALARM_TIME, 0);
        return value;
    }
    public int getAlarmTimeInterval(Context context){
        SharedPreferences sp = context.getSharedPreferences(SP_FILE, Context.MODE_PRIVATE);
        // Falls back to 10 when nothing is stored under the current prefix.
        int value = sp.getInt(AccountPersist.mThree_number+ALARM_TIME_INTERVAL, 10);
        return value;
    }
    public  void  putRecentLoginType(Context context,int type){
        SharedPreferences sp = context.getSharedPreferences(SP_FILE, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Stored under the bare name with no account prefix, so a single value covers every
        // account.
        editor.putInt(RECENT_LOGIN_TYPE,type);
        editor.commit();
    }
    public int getCVibrateState(Context context){

        SharedPreferences sp = context.getSharedPreferences(SP_FILE, Context.MODE_PRIVATE);
        // Gives 1 when nothing is stored for the current prefix; getCMuteState below builds and
        // defaults its key the same way.
        return sp.getInt(AccountPersist.mThree_number + KEY_C_VIBRATE_STATE, 1);
    }

    public int getCMuteState(Context context){

        SharedPreferences sp = context.getSharedPreferences(SP_FILE, Context.MODE_PRIVATE);
        return sp.getInt(AccountPersist.mThree_number + KEY_C_MUTE_STATE, 1);
    }

    public void putIsDoorbellBind(String deviceId, boolean isbind, Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The device id itself is the key, so it shares one namespace with the named keys and with
        // the keys passed to putIsMute and putQuality.
        editor.putBoolean(deviceId,isbind);
        editor.commit();
    }
    public void putIsDoorBellToast(String key,boolean isbind,Context context){
        SharedPreferences sp = context.getSharedPreferences(SP_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key,isbind);
        editor.commit();

    }
    public void putFocusZoomTime(Context context,long time){
        SharedPreferences sp = context.getSharedPreferences(SP_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(FOCUS_ZOOM_TIME,time);
        editor.commit();
    }
    public long getFocusZoomTime(Context context){
        SharedPreferences sp = context.getSharedPreferences(SP_FILE, Context.MODE_PRIVATE);
        // Read without a prefix, and 0 when never written.
        return sp.getLong(FOCUS_ZOOM_TIME, 0);
    }
    public void putIsMute(String key, boolean isMute, Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, isMute);
        editor.commit();
    }

    public Boolean getIsMute(String uuid,Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE, Context.MODE_PRIVATE);
        // Gives false when absent; if the same key holds a value of another type, such as a
        // quality int, SharedPreferences throws ClassCastException.
        return sp.getBoolean(uuid, false);
    }

    public void putQuality(String key, int quality, Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, quality);
        editor.commit();
    }

    public Integer getQuality(String uuid,Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_FILE, Context.MODE_PRIVATE);
        // Gives 5 when absent, with the same type clash rule as getIsMute.
        return sp.getInt(uuid, 5);
    }
}
