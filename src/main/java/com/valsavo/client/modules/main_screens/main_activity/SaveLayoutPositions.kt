package com.valsavo.client.modules.main_screens.main_activity

import com.valsavo.client.modules.main_screens.control.BottomNavigationController

internal suspend fun MainActivity.saveLayoutPositions() {
    // Writes true for the active house: the camera screen when it shows, otherwise the doors screen.
    if (!cameraScreenShows()) {
        MainActivityTabletHandleCallback.layoutPositionPreferencesRepository
            .setLayoutPositionDoorsScreen(houseManager.requireActiveHouse().houseIdV5, true)
    } else {
        MainActivityTabletHandleCallback.layoutPositionPreferencesRepository
            .setLayoutPositionCameraScreen(houseManager.requireActiveHouse().houseIdV5, true)
    }
}

/** Whether the camera screen shows: a tablet's section 2, a phone's camera page 1. */
internal fun MainActivity.cameraScreenShows() =
    if (isTablet) MainActivity.selectedSection == 2 else BottomNavigationController.cameraPagePosition == 1
