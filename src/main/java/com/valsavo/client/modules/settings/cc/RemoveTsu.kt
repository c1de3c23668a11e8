/*
 * Removes the active house's controller. The detach work runs in the application scope, so it
 * outlives this screen, and the screen goes back without waiting for it.
 */
package com.valsavo.client.modules.settings.cc

import com.valsavo.client.repositories.house.getController
import com.valsavo.client.utils.coroutines.applicationScope
import kotlinx.coroutines.launch

suspend fun ControlCenterSettingsMainFragment.removeTsu() {
    val currentHouse = houseManager.getActiveHouse() ?: return
    val currentController = currentHouse.getController() ?: return

    applicationScope.launch {
        detachControllerDevices(currentHouse, currentController, this@removeTsu)
    }
    goBack()
}
