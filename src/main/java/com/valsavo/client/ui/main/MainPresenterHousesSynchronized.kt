/*
 * Restarts synchronization after houses change, unless sync is currently disabled.
 */
package com.valsavo.client.ui.main

import com.valsavo.client.modules.main_screens.main_activity.MainPresenter

internal suspend fun MainPresenter.housesSynchronized() {
    if (isSyncDisabled()) {
        return
    }

    // Stops any still-active previous job before the houses are reloaded.
    syncJob?.also { job ->
        if (job.isActive) job.cancel()
    }

    val houses = loadHouses()

    restartSync(houses)
}
