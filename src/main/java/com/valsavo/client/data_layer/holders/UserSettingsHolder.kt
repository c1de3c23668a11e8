/*
 * Exposes user settings and counters as typed properties over two SharedPreferences files, which
 * are opened on the object's first use. Logout wipes one file. The other keeps demo mode, the
 * design choice, sync times, rate-dialog timing and device counters. Every setter writes with
 * apply, so reads see the new value at once while the disk write happens later.
 */
package com.valsavo.client.data_layer.holders

import android.content.Context
import android.content.SharedPreferences

import com.valsavo.client.ValsavoApplication
import com.valsavo.client.interactors.analitics.AnalyticsInteractor

object UserSettingsHolder {
    const val KEY_STORE = "UserSettings"
    const val ONCE_STORE = "OneTimeSettings"
    private const val LAST_HOUSES_SYNC_TIME = "last_houses_sync_time"
    private const val LAST_INEWCAM_DIDS_SYNC_TIME = "last_inewcam_dids_sync_time"
    private const val DEMO_MODE = "demo_mode_enable"
    private const val AUTO_UPDATE_ENABLE_KEY = "auto_updating_enable"
    private const val AUTO_UPDATE_WHEN_ADD_KEY = "auto_update_when_add"
    private const val AUTO_UPDATE_REQUIRED_SYNC = "is_auto_enable_required_sync"
    private const val TIME_OF_ENABLING_CELLS = "time_of_enabling_cells"
    private const val IS_REQUIRED_TO_SHOW_FEEDBACK = "is_required_to_show_feedback"
    private const val IS_NEED_TO_SHOW_FEEDBACK = "is_need_to_show_feedback"
    private const val IS_NEED_TO_SHOW_POPUP = "is_need_to_show_popup"
    /**
     * Public, unlike most keys here, and used with the once store rather than KEY_STORE.
     */
    const val OLD_DESIGN = "old_design"
    private const val SHOW_RATE_DIALOG_AFTER = "show_rate_dialog_after"
    private const val DEVICE_POWER_CHANGE_COUNT = "device_power_change_count"
    private const val WIFI_DEVICES_COUNT = "device_count"
    private const val CAMERAS_COUNT = "cameras_count"
    private const val CONTROLLERS_COUNT = "controllers_count"
    private const val TEPLOLUX_COUNT = "teplolux_count"
    private const val USER_ID = "user_id"
    private const val WAS_FEEDBACK_SHOWN = "was_feedback_shown"
    private const val LAST_SYNC_WITH_REMOTE_CONFIG = "last_synchronization_with_remote_config"

    /**
     * Both files are opened when the object is first touched, so ValsavoApplication.context must
     * be available by then.
     */
    private val prefs: SharedPreferences =
        ValsavoApplication.context.getSharedPreferences(KEY_STORE, Context.MODE_PRIVATE)

    private val oncePrefs: SharedPreferences =
        ValsavoApplication.context.getSharedPreferences(ONCE_STORE, Context.MODE_PRIVATE)

    private val analyticsInteractor: AnalyticsInteractor = AnalyticsInteractor()

    /**
     * Checks only the store that logout clears, so keys kept in oncePrefs, such as OLD_DESIGN, are
     * not found here.
     */
    fun hasValue(key: String) = prefs.contains(key)

    var isDemoModeEnabled: Boolean
        get() = oncePrefs.getBoolean(DEMO_MODE, false)
        set(isEnabling) = oncePrefs.edit().putBoolean(DEMO_MODE, isEnabling).apply()

    /**
     * Reads true when never set, and again after logout, because the key lives in the cleared
     * store.
     */
    var isAutoUpdateEnabled: Boolean
        get() = prefs.getBoolean(AUTO_UPDATE_ENABLE_KEY, true)
        set(enable) {
            // Logged before saving on every assignment, even when the value does not change.
            analyticsInteractor.logUpdateStatus(enable)
            prefs.edit().putBoolean(AUTO_UPDATE_ENABLE_KEY, enable).apply()
        }


    var isAutoUpdateWhenAddedEnabled: Boolean
        get() = prefs.getBoolean(AUTO_UPDATE_WHEN_ADD_KEY, true)
        set(enabling) = prefs.edit().putBoolean(AUTO_UPDATE_WHEN_ADD_KEY, enabling).apply()

    /**
     * Reads 0 until first written and survives logout because it lives in oncePrefs.
     */
    var lastHousesSyncTime: Long
        get() = oncePrefs.getLong(LAST_HOUSES_SYNC_TIME, 0)
        set(time) = oncePrefs.edit().putLong(LAST_HOUSES_SYNC_TIME, time).apply()

    var lastInewCamDidsSyncTime: Long
        get() = oncePrefs.getLong(LAST_INEWCAM_DIDS_SYNC_TIME, 0)
        set(time) = oncePrefs.edit().putLong(LAST_INEWCAM_DIDS_SYNC_TIME, time).apply()

    var isRequiredSync: Boolean
        get() = prefs.getBoolean(AUTO_UPDATE_REQUIRED_SYNC, false)
        set(required) = prefs.edit().putBoolean(AUTO_UPDATE_REQUIRED_SYNC, required).apply()

    var isDesignOld: Boolean
        get() = oncePrefs.getBoolean(OLD_DESIGN, false)
        set(isOld) {
            // Reported to analytics on each assignment, then kept in the once store so logout does
            // not reset it.
            analyticsInteractor.logOldDesignStatus(isOld)
            oncePrefs.edit().putBoolean(OLD_DESIGN, isOld).apply()
        }

    var wasFeedbackShown: Boolean
        get() = prefs.getBoolean(WAS_FEEDBACK_SHOWN, false)
        set(wasFeedbackShown) = prefs.edit().putBoolean(WAS_FEEDBACK_SHOWN, wasFeedbackShown).apply()

    // Геттер всегда возвращает false; сеттер запоминает время включения.
    var isNeedToShowFeedBack: Boolean
        get() = false
        set(isNeedToShowFeedBack) {
            // Writing false stores 0, which cannot be told apart from the unset default of
            // timeOfEnableCells.
            timeOfEnableCells = if (isNeedToShowFeedBack) System.currentTimeMillis() else 0
        }

    var showRateDialogAfter: Long
        get() = oncePrefs.getLong(SHOW_RATE_DIALOG_AFTER, 0)
        set(timeStamp) = oncePrefs.edit().putLong(SHOW_RATE_DIALOG_AFTER, timeStamp).apply()

    /**
     * The setter stores the given total as it is, and the holder offers no increment of its own.
     */
    var devicePowerChangesCount: Int
        get() = oncePrefs.getInt(DEVICE_POWER_CHANGE_COUNT, 0)
        set(count) = oncePrefs.edit().putInt(DEVICE_POWER_CHANGE_COUNT, count).apply()

    var wifiDevicesCount: Int
        get() = oncePrefs.getInt(WIFI_DEVICES_COUNT, 0)
        set(count) = oncePrefs.edit().putInt(WIFI_DEVICES_COUNT, count).apply()

    var camerasCount: Int
        get() = oncePrefs.getInt(CAMERAS_COUNT, 0)
        set(count) = oncePrefs.edit().putInt(CAMERAS_COUNT, count).apply()

    var controllersCount: Int
        get() = oncePrefs.getInt(CONTROLLERS_COUNT, 0)
        set(count) = oncePrefs.edit().putInt(CONTROLLERS_COUNT, count).apply()

    var teploluxCount: Int
        get() = oncePrefs.getInt(TEPLOLUX_COUNT, 0)
        set(count) = oncePrefs.edit().putInt(TEPLOLUX_COUNT, count).apply()

    /**
     * The default keeps getString from returning null when the key is absent, and the setter only
     * accepts non-null strings.
     */
    var userId: String
        get() = prefs.getString(USER_ID, "")!!
        set(userId) = prefs.edit().putString(USER_ID, userId).apply()

    /**
     * Private backing value for isNeedToShowFeedBack's setter. It lives in the cleared store, so
     * logout resets it to 0.
     */
    private var timeOfEnableCells: Long
        get() = prefs.getLong(TIME_OF_ENABLING_CELLS, 0)
        set(time) = prefs.edit().putLong(TIME_OF_ENABLING_CELLS, time).apply()

    /**
     * Clears only KEY_STORE, which resets the user id, auto-update flags, feedback state and
     * enabling time. Everything in ONCE_STORE survives, such as demo mode and device counts.
     */
    fun logout() {
        prefs.edit().clear().apply()
    }
}
