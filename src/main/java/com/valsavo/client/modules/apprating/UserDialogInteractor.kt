/*
 * Decides whether the app-rate dialog may be shown and stores the next allowed show time. High
 * ratings push that time about five years ahead (1825 days), while low ratings and postponing push
 * it 14 days. Creating the object starts an asynchronous update of the stored show time in the
 * application scope.
 */
package com.valsavo.client.modules.apprating

import com.valsavo.client.repositories.user.UserDialogRepository
import com.valsavo.client.repositories.user.UserSettingsRepository
import com.valsavo.client.utils.coroutines.applicationScope
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

object UserDialogInteractor {

    const val NO_DIALOG = 0
    const val APP_RATE_DIALOG = 1

    /**
     * This runs once, on first access of the object, and launches without blocking the caller.
     */
    init {
        applicationScope.launch {
            UserDialogRepository.updateRateDialogShowTime()
        }
    }

    /**
     * Only two results exist: APP_RATE_DIALOG when the repository allows it, otherwise NO_DIALOG.
     */
    fun getDialogTypeToShow(): Int = when {
        UserDialogRepository.canShowAppRateDialog() -> APP_RATE_DIALOG
        else -> NO_DIALOG
    }

    fun rateAppHigh() {
        UserSettingsRepository.showRateDialogAfter =
            System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1825)
    }

    fun rateAppLater() {
        //through 2 weeks
        UserSettingsRepository.showRateDialogAfter =
            System.currentTimeMillis() + TimeUnit.DAYS.toMillis(14)
    }

    fun rateAppLow() {
        UserSettingsRepository.showRateDialogAfter =
            System.currentTimeMillis() + TimeUnit.DAYS.toMillis(14)
    }


}
