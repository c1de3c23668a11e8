/*
 * Holds app-wide constants and server settings that are resolved once, when the class first loads.
 * Because DEBUG is true, the static block reads the host, port, scheme, mail domain and action URL
 * from stored preferences, falling back to fixed values. The other branch hard-codes those same
 * fallbacks. The block also fills the errors map that turns server error codes into string
 * resources. Later changes to the stored preferences do not reach these fields, because they are
 * read only during class initialization.
 */
package com.valsavo.client;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Global settings fixed when the class first loads. ValsavoApplication must already have a context
 * by then, because the static fields read assets and preferences.
 */
public class Constants {

    /**
     * Fonts load from assets during class initialization, so a missing font file throws on the
     * first access to any member of Constants.
     */
    public static final Typeface CIRCLE_REGULAR = Typeface.createFromAsset(ValsavoApplication.getContext().getAssets(), "fonts/Circe-Regular.ttf");
    public static final Typeface CIRCLE_LIGHT = Typeface.createFromAsset(ValsavoApplication.getContext().getAssets(), "fonts/Circe-ExtraLight.ttf");

    /**
     * Compile-time switch that decides which branch of the static block runs.
     */
    public static final boolean DEBUG = true;
    /**
     * These public, non-final fields are assigned in the static block below, and any code can
     * reassign them afterwards.
     */
    public static String PHP_HOST;
    public static String API_HOST;
    /**
     * The initializer here is always overwritten by either branch of the static block.
     */
    public static String ACTION_URL = "vendor.example";
    public static String API_SCHEME;
    public static boolean SPECIAL_DEVICE;
    public static final String IACTION_AUTH = "com.valsavo.app.AUTH";
    public static String MAIL_DOM;
    public static int API_PORT;

    public final static String LOG_TAG = "Valsavo";
    public final static String TAG = "Valsavo";

    public final static String AJ_MEDIA_TYPE = "application/json";
    
    public static final int MAX_ROOM_NAME_LENGTH = 25;

    /**
     * Portrait onboarding images; this array and the landscape one below each hold five entries.
     */
    public final static int[] introImageResources = new int[]{
            R.drawable.body_welcome_control,
            R.drawable.body_welcome_light,
            R.drawable.body_welcome_voice,
            R.drawable.body_welcome_video,
            R.drawable.body_welcome_climat};

    public final static int[] introImageResourcesLandscape = new int[]{
            R.drawable.onboarding_landscape_1,
            R.drawable.onboarding_landscape_2,
            R.drawable.onboarding_landscape_3,
            R.drawable.onboarding_landscape_4,
            R.drawable.onboarding_landscape_5};


    public static final String HOUSE_INVITE_URL = "hous_invite_url";
    public static final String DEVICE_CONNECTED = "device_connected";
    public static final String HOUSE_CHANGED = "change_house";

    /**
     * Maps a numeric server error code to a string resource id; the static block fills it with
     * codes 0, 5, 12, 19 and 20.
     */
    public static final Map<Integer, Integer> errors = new HashMap<>();
    public static final long RELEASE_DATE = 1584454530468L;

    public static final String WIFI_RF_SENSOR_BINARY = "binary_sensor";
    public static final String WIFI_RF_SENSOR_FLOOD = "flood_sensor";
    public static final String WIFI_RF_SENSOR_FLOOD_PLUS = "flood_sensor_plus";
    public static final String WIFI_RF_SENSOR_SMOKE = "smoke_sensor";
    public static final String WIFI_RF_SENSOR_PIR = "pir_sensor";
    public static final String WIFI_RF_SENSOR_GAS = "gas_sensor";

    static {

        if (DEBUG) {
            SharedPreferences prefs = ValsavoApplication.getContext().getSharedPreferences("servers", Context.MODE_PRIVATE);
            SharedPreferences dfltPrefs = PreferenceManager.getDefaultSharedPreferences(ValsavoApplication.getContext());
            // Each setting falls back to the same value that the non-debug branch hard-codes, so
            // an empty "servers" file behaves like the non-debug branch.
            PHP_HOST = prefs.getString("server_php", "pm.vendor.example");
            API_HOST = prefs.getString("server_cloud", "ccc.vendor.example");
            API_PORT = prefs.getInt("api_port", 0);
            // The dots in the pattern are unescaped, so they match any character. For
            // "ccc.vendor.example", the group matches the lone "." and the whole host becomes
            // "@clients.vendor.example". "ccc.x.vendor.example" gives the same result, with ".x"
            // taken by the optional part. A host that does not match is kept as is.
            MAIL_DOM = API_HOST.replaceFirst("ccc((\\..)?.)vendor.example", "@clients.vendor.example");
            // Unlike the other settings, the action URL comes from the default preference file
            // rather than "servers".
            ACTION_URL = dfltPrefs.getString("action_url", "vendor.example");
            API_SCHEME = prefs.getString("scheme", "https");
            SPECIAL_DEVICE = prefs.getBoolean("ds_spec", false);
            Log.d(LOG_TAG, "Change scheme to: " + API_SCHEME);
        } else {
            PHP_HOST = "pm.vendor.example";
            API_HOST = "ccc.vendor.example";
            API_PORT = 0;
            MAIL_DOM = "@clients.vendor.example";
            ACTION_URL = "vendor.example";
            API_SCHEME = "https";
            SPECIAL_DEVICE = false;
        }

        // Codes missing from this map have no entry, so a lookup returns null rather than falling
        // back to code 0.
        errors.put(0, R.string.unknownError);
        errors.put(12, R.string.account_number_phone);
        errors.put(19, R.string.account_incorrect_code);
        errors.put(20, R.string.account_new_code);
        errors.put(5, R.string.incorrect_password);

        // Runs in both branches, logging the host and port that were finally chosen.
        Log.d("LOG_T", String.format("server %s, port %d", API_HOST, API_PORT));
        Log.d("DevConstants", String.format("Server for actions %s", ACTION_URL));

    }
}
