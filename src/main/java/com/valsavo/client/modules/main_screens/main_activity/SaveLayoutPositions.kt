package com.valsavo.client.modules.main_screens.main_activity

import com.valsavo.client.modules.main_screens.control.BottomNavigationController

internal suspend fun MainActivity.saveLayoutPositions() {
    // Writes true for the active house: the camera screen when cameraPagePosition is 1, otherwise
    // the doors screen.
    if (BottomNavigationController.cameraPagePosition != 1) {
        MainActivityTabletHandleCallback.layoutPositionPreferencesRepository
            .setLayoutPositionDoorsScreen(houseManager.requireActiveHouse().houseIdV5, true)
    } else {
        MainActivityTabletHandleCallback.layoutPositionPreferencesRepository
            .setLayoutPositionCameraScreen(houseManager.requireActiveHouse().houseIdV5, true)
    }
}
