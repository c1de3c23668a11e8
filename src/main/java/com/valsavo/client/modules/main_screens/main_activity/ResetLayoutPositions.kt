package com.valsavo.client.modules.main_screens.main_activity

internal suspend fun MainActivity.resetLayoutPositions() {
    // Writes false for the active house: the camera screen when it shows, otherwise the doors screen.
    if (!cameraScreenShows()) {
        MainActivityTabletHandleCallback.layoutPositionPreferencesRepository
            .setLayoutPositionDoorsScreen(houseManager.requireActiveHouse().houseIdV5, false)
    } else {
        MainActivityTabletHandleCallback.layoutPositionPreferencesRepository
            .setLayoutPositionCameraScreen(houseManager.requireActiveHouse().houseIdV5, false)
    }
}
