/*
 * Decides whether the rate-app dialog should be shown and, from the user's answer, pushes the next
 * showing back by storing a deadline in UserSettingsHolder.
 */
package com.valsavo.client.interactors

import com.valsavo.client.data_layer.holders.UserSettingsHolder
import com.valsavo.client.repositories.UserDialogRepository

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking

class UserDialogInteractor {

    /**
     * Constructing the interactor blocks the calling thread until the repository update finishes.
     */
    init {
        runBlocking { UserDialogRepository.updateRateDialogShowTime() }
    }

    fun getDialogTypeToShow(): Int {
        return when {
            UserDialogRepository.shouldShowRateDialog() -> APP_RATE_DIALOG
            else -> NO_DIALOG
        }
    }

    /**
     * Stores an epoch-millisecond deadline; 60 days adds 5,184,000,000 ms to now. Declining and a
     * low rating both wait 365 days, and a high rating waits 1825.
     */
    fun rateAppLater() {
        UserSettingsHolder.showRateDialogAfter =
            System.currentTimeMillis() + TimeUnit.DAYS.toMillis(60)
    }

    fun dontRateApp() {
        UserSettingsHolder.showRateDialogAfter =
            System.currentTimeMillis() + TimeUnit.DAYS.toMillis(365)
    }

    fun rateAppLow() {
        UserSettingsHolder.showRateDialogAfter =
            System.currentTimeMillis() + TimeUnit.DAYS.toMillis(365)
    }

    fun rateAppHigh() {
        UserSettingsHolder.showRateDialogAfter =
            System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1825)
    }

    companion object {
        const val NO_DIALOG = 0
        const val APP_RATE_DIALOG = 1
    }
}
