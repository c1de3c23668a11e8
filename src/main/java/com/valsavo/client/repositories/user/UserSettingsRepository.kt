/*
 * Stores the signed-in user's profile fields and flags in SharedPreferences and keeps the user's
 * avatar as a JPEG file in a cache folder. Two stores are used: KEY_STORE holds user data and is
 * wiped by logout, while ONCE_STORE holds sync times and one-time settings that survive logout.
 * Each preference read or write builds a new Context wrapper through Koin and fetches the store by
 * name. The object's init creates the avatar folder and moves files from an older filesDir folder
 * into cacheDir. updateCachedAvatar writes the file that cachedAvatar later finds by the current
 * userId.
 */
package com.valsavo.client.repositories.user

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import coil.Coil
import coil.request.ImageRequest
import coil.target.Target
import com.valsavo.client.di.interfaces.IUserSettingsRepository
import com.valsavo.client.repositories.analytics.FirebaseAnalytics
import com.valsavo.client.utils.createDirIfNotExists
import com.valsavo.client.utils.moveFile
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.coroutines.dispatcherIO
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named
import timber.log.Timber

object UserSettingsRepository : IUserSettingsRepository, KoinComponent {
    override fun getUserIdF(): String = userId

    private val isDev: Boolean = get(named("DEBUG"))

    const val KEY_STORE = "UserSettings"
    const val USER_ID = "user_id"
    private const val USER_AVATAR = "user_avatar"
    private const val USER_NAME = "user_name"
    private const val USER_LAST_NAME = "user_last_name"
    private const val USER_DATE_OF_BIRTH = "user_date_of_birth"
    private const val USER_EMAIL = "user_email"
    private const val USER_HAS_CARDS = "user_has_cards"
    private const val COLLECT_ADD_LOGS = "collect_add_logs"
    private const val MASK_AS_READ = "mask_as_read"
    private const val ONCE_STORE = "OneTimeSettings"
    private const val SHOW_RATE_DIALOG_AFTER = "show_rate_dialog_after"
    private const val LAST_HOUSES_SYNC_TIME = "last_houses_sync_time"
    private const val LAST_INEWCAM_DIDS_SYNC_TIME = "last_inewcam_dids_sync_time"
    private const val AUTO_UPDATE_REQUIRED_SYNC = "is_auto_enable_required_sync"
    private const val MAIN_NAV_TIP_ENABLED = "main_nav_tip_enabled"
    private const val AVATAR_CACHE_DIR = "avatar_cache_dir"
    private const val NEED_FENROFEN_LOG = "need_fenrofen_log"
    private val oneTimePreferences: SharedPreferences
        get() = OneTimePreferencesContext().value.getSharedPreferences(ONCE_STORE, Context.MODE_PRIVATE)

    private val userPreferences: SharedPreferences
        get() = UserPreferencesContext().value
            .getSharedPreferences(KEY_STORE, Context.MODE_PRIVATE)

    /**
     * Lazy, so the folder is created once per process. A mkdirs failure is only logged; later
     * calls still get the File even if the directory is missing.
     */
    internal val userCacheFolder by lazy {
        File(UserCacheFolderContext().value.cacheDir, AVATAR_CACHE_DIR).apply {
            kotlin.runCatching { mkdirs() }.exceptionOrNull()?.let { Timber.w(it) }
        }
    }

    private val userCacheFolderOld by lazy {
        File(UserCacheFolderOldContext().value.filesDir, AVATAR_CACHE_DIR).apply {
            kotlin.runCatching { mkdirs() }.exceptionOrNull()?.let { Timber.w(it) }
        }
    }

    private var refreshInterval = 0L

    init {
        // The migration flag lives in the user store, so logout clears it and the next process
        // start runs the migration again. By then the old folder holds no files, because logout
        // deleted it and the lazy getter only recreates it empty.
        createDirIfNotExists(userCacheFolder)
        // One-time move of cached avatars from filesDir to cacheDir
        val isMigrated = userPreferences.getBoolean("migrated_to_cacheDir_user", false)
        if (!isMigrated) {
            // listFiles returns null if the old folder cannot be listed, and then nothing is
            // moved. Each move is wrapped separately, so one failing file does not stop the
            // others, and its error is dropped.
            userCacheFolderOld.listFiles()?.forEach {
                kotlin.runCatching { moveFile(it, userCacheFolder) }
            }
            // File.delete only removes an empty directory, so the old folder remains if any file
            // failed to move.
            userCacheFolderOld.delete()
            userPreferences.edit()
                .putBoolean("migrated_to_cacheDir_user", true)
                .apply()
            refreshInterval = if (isDev) 0 else 60 * 60L
        }
    }

    /**
     * Clears Coil's memory cache as well as both folders, so a bitmap already loaded for this user
     * is not shown again. The lazy File objects now point at deleted paths; updateCachedAvatar
     * recreates the folder before it writes.
     */
    private fun removeCachedAvatars() {
        val imageLoader = Coil.imageLoader(RemoveCachedAvatarsContext().value)
        imageLoader.memoryCache?.clear()
        userCacheFolder.deleteRecursively()
        userCacheFolderOld.deleteRecursively()
    }

    /**
     * An empty string means no id has been stored, which includes the state after logout.
     */
    var userId: String
        get() = userPreferences.getString(USER_ID, "")!!
        set(value) {
            // The old id has to be read before the write, or the comparison would always see the
            // new value.
            val oldUserId = userId
            userPreferences.edit().putString(USER_ID, value).apply()
            if (value != oldUserId && SetUserIdFirebaseFlag("firebaseEnabled").value) {
                // The Firebase update is fire-and-forget. It waits one second on the IO
                // dispatcher, resumes on Main, and runs only when the id actually changed and the
                // firebaseEnabled flag is true.
                applicationScope.launch(Dispatchers.Main) {
                    withContext(dispatcherIO) { delay(1000) }
                    FirebaseAnalytics.setUserId(value)
                }
            }
        }

    /**
     * Looks for a file named after the current id. For example, userId "42" matches "42_avatar".
     * first throws when nothing matches; that error is logged and null is returned. A folder that
     * cannot be listed also gives null.
     */
    fun cachedAvatar(): File? {
        try {
            return userCacheFolder.listFiles()?.first { it.name == "${userId}_avatar" }
        } catch (e: Exception) {
            Timber.w(e)
        }
        return null
    }

    /**
     * These profile fields live in the user store, so logout resets them to "" or false.
     */
    var userName: String
        get() = userPreferences.getString(USER_NAME, "")!!
        set(value) = userPreferences.edit().putString(USER_NAME, value).apply()

    var userLastName: String
        get() = userPreferences.getString(USER_LAST_NAME, "")!!
        set(value) = userPreferences.edit().putString(USER_LAST_NAME, value).apply()

    var userDataOfBirth: String
        get() = userPreferences.getString(USER_DATE_OF_BIRTH, "")!!
        set(value) = userPreferences.edit().putString(USER_DATE_OF_BIRTH, value).apply()

    var userEmail: String
        get() = userPreferences.getString(USER_EMAIL, "")!!
        set(value) = userPreferences.edit().putString(USER_EMAIL, value).apply()

    var userAvatarUrl
        get() = userPreferences.getString(USER_AVATAR, "")!!
        set(value) = userPreferences.edit().putString(USER_AVATAR, value).apply()


    var userHasCards
        get() = userPreferences.getBoolean(USER_HAS_CARDS, false)
        set(value) = userPreferences.edit().putBoolean(USER_HAS_CARDS, value).apply()

    /**
     * Both sync times live in the one-time store and survive logout. A value of 0 means no sync
     * has been recorded.
     */
    var lastHousesSyncTime
        get() = oneTimePreferences.getLong(LAST_HOUSES_SYNC_TIME, 0)
        set(value) = oneTimePreferences.edit().putLong(LAST_HOUSES_SYNC_TIME, value).apply()

    var lastInewCamDidsSyncTime
        get() = oneTimePreferences.getLong(LAST_INEWCAM_DIDS_SYNC_TIME, 0)
        set(value) =
            oneTimePreferences.edit().putLong(LAST_INEWCAM_DIDS_SYNC_TIME, value).apply()


    // Call forms of the values above, as several screens read and write them.
    @JvmName("callGetUserId") fun getUserId(): String = userId
    @JvmName("callSetUserId") fun setUserId(value: String) { userId = value }
    @JvmName("callGetUserName") fun getUserName(): String = userName
    @JvmName("callSetUserName") fun setUserName(value: String) { userName = value }
    @JvmName("callGetUserLastName") fun getUserLastName(): String = userLastName
    @JvmName("callSetUserLastName") fun setUserLastName(value: String) { userLastName = value }
    @JvmName("callGetUserDataOfBirth") fun getUserDataOfBirth(): String = userDataOfBirth
    @JvmName("callGetUserEmail") fun getUserEmail(): String = userEmail
    @JvmName("callSetUserEmail") fun setUserEmail(value: String) { userEmail = value }
    @JvmName("callGetUserAvatarUrl") fun getUserAvatarUrl(): String = userAvatarUrl
    @JvmName("callSetUserAvatarUrl") fun setUserAvatarUrl(value: String) { userAvatarUrl = value }
    @JvmName("callSetUserHasCards") fun setUserHasCards(value: Boolean) { userHasCards = value }
    @JvmName("callGetLastInewCamDidsSyncTime") fun getLastInewCamDidsSyncTime(): Long = lastInewCamDidsSyncTime
    @JvmName("callSetLastInewCamDidsSyncTime") fun setLastInewCamDidsSyncTime(value: Long) { lastInewCamDidsSyncTime = value }

    var showRateDialogAfter
        get() = oneTimePreferences.getLong(SHOW_RATE_DIALOG_AFTER, 0L)
        set(value) = oneTimePreferences.edit().putLong(SHOW_RATE_DIALOG_AFTER, value).apply()

    /**
     * When the key is unset, for example after logout, the default comes from the Koin DEBUG
     * Boolean. Every read builds a new lookup object to get it.
     */
    var isCollectAddLogs: Boolean
        get() = userPreferences.getBoolean(COLLECT_ADD_LOGS, CollectAddLogsDefault("DEBUG").value)
        set(value) = userPreferences.edit().putBoolean(COLLECT_ADD_LOGS, value).apply()

    /**
     * Writes under MASK_AS_READ. As with the property above, its default is the Koin DEBUG
     * Boolean.
     */
    var isMarkAsRead: Boolean
        get() = userPreferences.getBoolean(MASK_AS_READ, MaskAsReadDefault("DEBUG").value)
        set(value) = userPreferences.edit().putBoolean(MASK_AS_READ, value).apply()

    /**
     * Defaults to true and is kept in the one-time store, so logout does not reset it.
     */
    var mainNavButtonTipEnabled
        get() = oneTimePreferences.getBoolean(MAIN_NAV_TIP_ENABLED, true)
        set(value) = oneTimePreferences.edit().putBoolean(MAIN_NAV_TIP_ENABLED, value).apply()

    var isNeedFenrofenLog
        get() = userPreferences.getBoolean(NEED_FENROFEN_LOG, false)
        set(value) = userPreferences.edit().putBoolean(NEED_FENROFEN_LOG, value).apply()

    /**
     * Clearing the store does not go through the userId setter, so the Firebase id is reset here
     * by hand, and only when firebaseEnabled is true.
     */
    fun logout() {
        userPreferences.edit().clear().apply()
        removeCachedAvatars()
        if (LogoutFirebaseFlag("firebaseEnabled").value) {
            FirebaseAnalytics.setUserId("")
        }
    }

    /**
     * Runs asynchronously through Coil. On success it saves the image to "<userId>_avatar" and
     * then calls url with the requested address. On error nothing happens and url is never called.
     */
    fun updateCachedAvatar(userAvatarUrl: String?, url: ((String) -> Unit)? = null) {
        val imageLoader = Coil.imageLoader(UpdateCachedAvatarContext().value)
        val request = ImageRequest.Builder(ImageRequestContext().value)
            .data(userAvatarUrl)
            .target(object : Target {
                override fun onStart(placeholder: Drawable?) {}

                override fun onSuccess(result: Drawable) {
                    createDirIfNotExists(userCacheFolder)
                    // userId is read when the load finishes, not when it is enqueued, so the file
                    // takes whichever id is stored at that moment. An existing file with that name
                    // is overwritten.
                    val file = File(userCacheFolder, userId + "_avatar")
                    // use closes the stream even if compress throws. The JPEG is written at
                    // quality 50.
                    FileOutputStream(file)
                        .use {
                            (result as BitmapDrawable).bitmap
                                ?.compress(Bitmap.CompressFormat.JPEG, 50, it)
                        }
                    userAvatarUrl?.let { url?.invoke(it) }
                }

                override fun onError(error: Drawable?) {

                }
            })
            .build()

        imageLoader.enqueue(request)
    }
}
