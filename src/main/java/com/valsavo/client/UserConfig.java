/*
 * Keeps user flags and sets of ids in static fields and persists them to the "userconfing"
 * preference file. Until loadConfig runs, the fields hold the defaults declared here, which match
 * loadConfig's fallbacks. saveConfig writes every field back. Both methods lock the same object,
 * so a save and a load never interleave.
 */
package com.valsavo.client;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.valsavo.client.utils.LogSystem;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

public class UserConfig {

    /**
     * Serializes only saveConfig and loadConfig; direct writes to the public fields are not
     * covered by this lock.
     */
    private static final Object sync = new Object();
    public static boolean showGreeting = true;
    public static boolean wasConnectedToDev = false;
    public static boolean smartCameraInstall = false;
    public static Set<String> controllers = new TreeSet<>();
    public static Set<String> ptsCamerasLaunched = new HashSet<>();
    public static boolean installPacketComplete = true;
    public static long postUpdateCCTime = 0;

    public static int appVersion = 0;

    public static void saveConfig() {
        synchronized (sync) {
            try {
                SharedPreferences sharedPreferences = ValsavoApplication.getContext().getSharedPreferences("userconfing",
                        Context.MODE_PRIVATE);
                Editor editor = sharedPreferences.edit();

                editor.putBoolean("showGreeting", showGreeting);
                editor.putBoolean("wasConnectedToDev", wasConnectedToDev);
                // smartCameraInstall is stored under "anposiInstall", and loadConfig reads that
                // same key, so the two methods must keep their keys identical.
                editor.putBoolean("anposiInstall", smartCameraInstall);
                editor.putStringSet("controllers", controllers);
                editor.putStringSet("ptsCamerasLaunched", ptsCamerasLaunched);
                editor.putBoolean("installPacketComplete", installPacketComplete);
                editor.putLong("postUpdateCCTime", postUpdateCCTime);
                editor.putInt("appVersion", appVersion);

                // apply updates the in-memory preferences at once and writes to disk in the
                // background, without reporting a result.
                editor.apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void loadConfig() {
        synchronized (sync) {
            SharedPreferences sharedPreferences = ValsavoApplication.getContext().getSharedPreferences("userconfing",
                    Context.MODE_PRIVATE);
            showGreeting = sharedPreferences.getBoolean("showGreeting", true);
            wasConnectedToDev = sharedPreferences.getBoolean("wasConnectedToDev", false);
            smartCameraInstall = sharedPreferences.getBoolean("anposiInstall", false);
            // The sets are copied because the set returned by getStringSet must not be modified;
            // TreeSet also keeps the controllers sorted.
            controllers = new TreeSet<>(sharedPreferences.getStringSet("controllers", new TreeSet<>()));
            ptsCamerasLaunched = new HashSet<>(sharedPreferences.getStringSet("ptsCamerasLaunched", new HashSet<>()));
            installPacketComplete = sharedPreferences.getBoolean("installPacketComplete", true);
            postUpdateCCTime = sharedPreferences.getLong("postUpdateCCTime", 0);
            appVersion = sharedPreferences.getInt("appVersion", 0);
            // Logs the loaded controller ids on every load.
            LogSystem.logInFile("UserConfig.java", " controllers " + controllers.toString());
        }
    }

}
