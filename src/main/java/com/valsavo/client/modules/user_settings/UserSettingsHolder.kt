/*
 * Stores user settings and app-wide flags in two SharedPreferences stores, and caches the user's
 * avatar image on disk. Each setter writes one constant key, and the matching getter reads the
 * same key with a default when it is absent. userPrefs holds identity and display settings and is
 * wiped by clearUserSettings. oneTimePrefs holds demo mode, sync times, the rate-dialog time and
 * the nav tip flag, and survives that wipe. downloadAvatar and findAvatarFile both build the
 * avatar file name from userId, so the id must be set first and must not change between the two
 * calls.
 */
package com.valsavo.client.modules.user_settings

import android.annotation.SuppressLint
import android.content.Context.MODE_PRIVATE
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import coil.ImageLoader
import coil.request.ImageRequest
import coil.target.Target
import com.valsavo.client.ValsavoApplication
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream

@Suppress("MemberVisibilityCanBePrivate")
object UserSettingsHolder {

    /**
     * Public, unlike the keys below; USER_ID is also the key setUserId writes.
     */
    const val USER_ID = "user_id"
    const val AVATAR_CACHE_DIR = "avatar_cache_dir"
    const val KEY_STORE = "UserSettings"
    private const val ONCE_STORE = "OneTimeSettings"
    private const val USER_AVATAR_CACHE = "user_avatar_cache"
    private const val DEMO_MODE = "demo_mode_enable"
    private const val TIME_OF_ENABLING_CELLS = "time_of_enabling_cells"
    private const val AUTO_UPDATE_ENABLE_KEY = "auto_updating_enable"
    private const val AUTO_UPDATE_WHEN_ADD_KEY = "auto_update_when_add"
    private const val AUTO_UPDATE_REQUIRED_SYNC = "is_auto_enable_required_sync"
    private const val ADAPTER_CAM_IS_GRID = "adapter_cam_is_grid"
    private const val ADAPTER_CAM_SHOW_ROOM_HEADER = "adapter_cam_show_room_header"
    private const val WAS_FEEDBACK_SHOWN = "was_feedback_shown"
    private const val COLLECT_ADD_LOGS = "collect_add_logs"
    private const val COLLECTED_ADD_LOGS_COUNT = "collected_add_logs_count"
    private const val SHOW_RATE_DIALOG_AFTER = "show_rate_dialog_after"
    private const val LAST_HOUSES_SYNC_TIME = "last_houses_sync_time"
    private const val LAST_INEWCAM_DIDS_SYNC_TIME = "last_inewcam_dids_sync_time"
    private const val USER_AVATAR = "user_avatar"
    private const val USER_NAME = "user_name"
    private const val MAIN_NAV_TIP_ENABLED = "main_nav_tip_enabled"

    /**
     * The ApplySharedPref lint warns where commit is used instead of apply, as in
     * setMainNavTipEnabled on this store.
     */
    @SuppressLint("ApplySharedPref")
    private val oneTimePrefs = ValsavoApplication.appContext.getSharedPreferences(ONCE_STORE, MODE_PRIVATE)
    private val userPrefs = ValsavoApplication.appContext.getSharedPreferences(KEY_STORE, MODE_PRIVATE)

    fun setShowRateDialogAfter(value: Long) {
        oneTimePrefs.edit().putLong(SHOW_RATE_DIALOG_AFTER, value).apply()
    }


    fun setUserAvatar(value: String) {
        userPrefs.edit().putString(USER_AVATAR, value).apply()
    }

    /**
     * In demo mode the call does nothing, so isAutoUpdatingEnabled keeps its stored value, or true
     * if it was never written.
     */
    fun setAutoUpdatingEnabled(value: Boolean) {
        if (!isDemoModeEnabled) {
            userPrefs.edit().putBoolean(AUTO_UPDATE_ENABLE_KEY, value).apply()
        }
    }

    fun setAutoUpdateWhenAdd(value: Boolean) {
        userPrefs.edit().putBoolean(AUTO_UPDATE_WHEN_ADD_KEY, value).apply()
    }

    fun setAdapterCamIsGrid(value: Boolean) {
        userPrefs.edit().putBoolean(ADAPTER_CAM_IS_GRID, value).apply()
    }

    fun setAdapterCamShowRoomHeader(value: Boolean) {
        userPrefs.edit().putBoolean(ADAPTER_CAM_SHOW_ROOM_HEADER, value).apply()
    }

    fun setCollectAddLogs(value: Boolean) {
        userPrefs.edit().putBoolean(COLLECT_ADD_LOGS, false).apply()
    }

    /**
     * Kept in oneTimePrefs, so clearUserSettings leaves demo mode as it is.
     */
    fun setDemoModeEnabled(value: Boolean) {
        oneTimePrefs.edit().putBoolean(DEMO_MODE, value).apply()
    }

    /**
     * Only userPrefs is emptied, after which its getters return defaults: userId becomes "" and
     * isAutoUpdatingEnabled becomes true.
     */
    fun clearUserSettings() {
        userPrefs.edit().clear().apply()
    }

    fun setLastHousesSyncTime(value: Long) {
        oneTimePrefs.edit().putLong(LAST_HOUSES_SYNC_TIME, value).apply()
    }

    fun setLastInewcamDidsSyncTime(value: Long) {
        oneTimePrefs.edit().putLong(LAST_INEWCAM_DIDS_SYNC_TIME, value).apply()
    }

    fun setUserId(value: String) {
        userPrefs.edit().putString(USER_ID, value).apply()
    }

    fun setMainNavTipEnabled(value: Boolean) {
        // commit writes synchronously on the calling thread, unlike the apply calls elsewhere, and
        // its success result is ignored.
        oneTimePrefs.edit().putBoolean(MAIN_NAV_TIP_ENABLED, value).commit()
    }

    fun setUserName(value: String) {
        userPrefs.edit().putString(USER_NAME, value).apply()
    }

    fun setWasFeedbackShown(value: Boolean) {
        userPrefs.edit().putBoolean(WAS_FEEDBACK_SHOWN, value).apply()
    }

    fun setAutoEnableRequiredSync(value: Boolean) {
        userPrefs.edit().putBoolean(AUTO_UPDATE_REQUIRED_SYNC, value).apply()
    }

    fun downloadAvatar(s: String?, function: ((String) -> Unit)? = null) {
        // A new loader is built on every call, and enqueue returns at once, so the file and the
        // callback come later.
        val loader = ImageLoader(ValsavoApplication.appContext)
        val request = ImageRequest
            .Builder(ValsavoApplication.appContext)
            .data(s)
            .target(object : Target {
                override fun onSuccess(result: Drawable) {
                    // userId is read when the load finishes, not when the call is made: id "42"
                    // gives "42_avatar", overwriting any earlier file. Quality 50 is on the 0 to
                    // 100 JPEG scale.
                    FileOutputStream(File(userCacheFolder, userId + "_avatar")).use { fileOutputStream ->
                        (result as BitmapDrawable).bitmap?.compress(
                            Bitmap.CompressFormat.JPEG,
                            50,
                            fileOutputStream
                        )
                    }
                    // The callback receives the same source string that was passed in.
                    if (s != null)
                        function?.invoke(s)
                }

                // On a failed load no file is written and the callback is not called.
                override fun onError(error: Drawable?) {}

                override fun onStart(placeholder: Drawable?) {}
            })
            .build()
        loader.enqueue(request)
    }

    /**
     * Computed once per process. mkdirs returns false when the folder already exists, and that is
     * ignored; if an exception is thrown, it is logged and the File is still returned.
     */
    val userCacheFolder: File by lazy {
        val localFolder = File(ValsavoApplication.appContext.filesDir, AVATAR_CACHE_DIR)
        try {
            localFolder.mkdirs()
        } catch (e: Throwable) {
            Timber.e(e)
        }
        return@lazy localFolder
    }

    fun findAvatarFile(): File? {
        return try {
            // first throws when no name matches; that is caught and turned into null. listFiles
            // gives null when the folder is missing. Matching uses equality of the whole name.
            userCacheFolder.listFiles()?.first { it.name == userId + "_avatar" }
        } catch (ex: Exception) {
            // This also logs the ordinary case where no avatar has been saved yet.
            Timber.e(ex)
            null
        }
    }

    /**
     * Defaults to true when never written; isAutoUpdateWhenAdd, isAdapterCamIsGrid and
     * isAdapterCamShowRoomHeader below do the same.
     */
    val isAutoUpdatingEnabled: Boolean
        get() = userPrefs.getBoolean(AUTO_UPDATE_ENABLE_KEY, true)

    val isAutoUpdateWhenAdd: Boolean
        get() = userPrefs.getBoolean(AUTO_UPDATE_WHEN_ADD_KEY, true)

    val isAdapterCamIsGrid: Boolean
        get() = userPrefs.getBoolean(ADAPTER_CAM_IS_GRID, true)

    val isAdapterCamShowRoomHeader: Boolean
        get() = userPrefs.getBoolean(ADAPTER_CAM_SHOW_ROOM_HEADER, true)

    // The stored value is read but collecting logs is always reported as disabled
    val isCollectAddLogs: Boolean
        get() {
            userPrefs.getBoolean(COLLECT_ADD_LOGS, false)
            return false
        }

    val showRateDialogAfter: Long
        get() = oneTimePrefs.getLong(SHOW_RATE_DIALOG_AFTER, 0)

    /**
     * getString returns the "" default for a missing key, which is what makes the !! hold.
     */
    val userAvatar: String
        get() = userPrefs.getString(USER_AVATAR, "")!!

    val userName: String
        get() = userPrefs.getString(USER_NAME, "")!!

    /**
     * When unset this is "", so the avatar file name becomes just "_avatar".
     */
    val userId: String
        get() = userPrefs.getString(USER_ID, "")!!

    /**
     * Returns 0 when never stored.
     */
    val lastHousesSyncTime: Long
        get() = oneTimePrefs.getLong(LAST_HOUSES_SYNC_TIME, 0)

    val lastInewcamDidsSyncTime: Long
        get() = oneTimePrefs.getLong(LAST_INEWCAM_DIDS_SYNC_TIME, 0)

    val isDemoModeEnabled: Boolean
        get() = oneTimePrefs.getBoolean(DEMO_MODE, false)

    /**
     * Defaults to true until setMainNavTipEnabled writes false.
     */
    val isMainNavTipEnabled: Boolean
        get() = oneTimePrefs.getBoolean(MAIN_NAV_TIP_ENABLED, true)
}
