package com.valsavo.client.modules.main_screens.main_activity

import com.valsavo.client.modules.main_screens.control.BottomNavigationController

internal suspend fun MainActivity.resetLayoutPositions() {
    // Writes false for the active house: the camera screen when it shows (a tablet's section 2, a
    // phone's camera page 1), otherwise the doors screen.
    if (if (isTablet) MainActivity.selectedSection != 2 else BottomNavigationController.cameraPagePosition != 1) {
        MainActivityTabletHandleCallback.layoutPositionPreferencesRepository
            .setLayoutPositionDoorsScreen(houseManager.requireActiveHouse().houseIdV5, false)
    } else {
        MainActivityTabletHandleCallback.layoutPositionPreferencesRepository
            .setLayoutPositionCameraScreen(houseManager.requireActiveHouse().houseIdV5, false)
    }
}
