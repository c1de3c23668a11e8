/*
 * Runs the main screen's startup work on the IO dispatcher: it applies the sync-disabled flag,
 * refreshes notifications, fills the views when no house is selected, registers cameras and
 * downloads houses, then syncs INewCamDidRepository.
 */
package com.valsavo.client.ui.main

import com.valsavo.client.modules.main_screens.main_activity.MainPresenter

import com.valsavo.client.modules.cameras.inewcam.repositories.INewCamDidRepository
import com.valsavo.client.modules.house.house.HouseManager
import com.valsavo.client.modules.notifications.NotificationsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal suspend fun startupSync(presenter: MainPresenter) {
    withContext(Dispatchers.IO) {
        presenter.applySyncDisabled(HouseManager.isSyncDisabled)
        NotificationsManager.getInstance().refresh()
        // With no house selected, the house view and the camera list are filled directly.
        if (!presenter.isHouseSelected) {
            presenter.houseView.refresh()
            presenter.camerasView.showCameras()
        }
        // Registration runs only while the interactor reports itself unregistered.
        if (!presenter.getCameraRegistrationInteractor().isRegistered) {
            presenter.getCameraRegistrationInteractor().register()
        }
        // A download failure is logged and swallowed, so the repository sync below still runs.
        try {
            presenter.getHousesDownloader().downloadData(true)
        } catch (e: Throwable) {
            Timber.e(e)
        }
        INewCamDidRepository.sync()
    }
    // Synced again once the background work has finished
    INewCamDidRepository.sync()
}
