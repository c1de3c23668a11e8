/*
 * Reads and writes the auto-update preference through UserSettingsRepository and mirrors it into
 * UserSettingsHolder, which also records whether a change still needs syncing.
 */
package com.valsavo.client.interactors.extra_interactor

import com.valsavo.client.data_layer.holders.UserSettingsHolder
import com.valsavo.client.repositories.UserSettingsRepository.AutoUpdateSettings
import com.valsavo.client.repositories.UserSettingsRepository
import io.reactivex.Single

class UserSettingsInteractor {

    fun getAutoUpdateSettings(): Single<Boolean> = UserSettingsRepository.fetchAutoUpdateSettings()
            .map { it.isAutoUpdateEnable }
            .doOnSuccess { UserSettingsHolder.isAutoUpdateEnabled = it }

    /**
     * The holder takes the new value as soon as the call is subscribed, before the server answers,
     * and isRequiredSync stays true after an error.
     */
    fun updateAutoUpdateSettings(settings: AutoUpdateSettings): Single<Boolean> = UserSettingsRepository
            .updateAutoUpdateSettings(settings)
            .doOnSubscribe { UserSettingsHolder.isAutoUpdateEnabled = settings.isAutoUpdateEnable }
            .doOnSuccess { UserSettingsHolder.isRequiredSync = false }
            .doOnError { UserSettingsHolder.isRequiredSync = true }

}
