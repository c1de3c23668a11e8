/*
 * Reads and writes the firmware auto-update flag through the RetrofitService looked up from Di on
 * each call. In demo mode no request is sent and true is returned at once.
 */
package com.valsavo.client.repositories

import com.google.gson.annotations.SerializedName
import com.valsavo.client.Di
import com.valsavo.client.api.RetrofitService
import com.valsavo.client.modules.user_settings.UserSettingsHolder
import io.reactivex.Single
import org.koin.core.component.get

object UserSettingsRepository {

    private val isDev: Boolean = false
    /**
     * 3600 seconds, or 0 when isDev is true.
     */
    private val cacheExperation = if (isDev) 0 else (60 * 60).toLong() //час

    fun fetchAutoUpdateSettings(): Single<AutoUpdateSettings> =
        Di.get<RetrofitService>().userSettingsV4.getAutoUpdateSettings()

    fun updateAutoUpdateSettings(settings: AutoUpdateSettings): Single<Boolean> {
        return if (UserSettingsHolder.isDemoModeEnabled) {
            Single.just(true)
        } else {
            // The completed request becomes true, and a failed request passes its error on.
            Di.get<RetrofitService>().userSettingsV4.updateAutoUpdateEnable(settings).toSingleDefault(true)
        }
    }

    /**
     * Gson maps the JSON field auto_update_firmwares to isAutoUpdateEnable.
     */
    data class AutoUpdateSettings(
        @SerializedName("auto_update_firmwares") val isAutoUpdateEnable: Boolean
    )
}
