/*
 * Suspend extension that forwards the requested security on/off state to the house interactor.
 */
package com.valsavo.client.ui.main

import com.valsavo.client.modules.main_screens.main_activity.MainActivity

internal suspend fun MainActivity.toggleSecurity(isSecurityOn: Boolean) {
    MainActivity.getHouseInteractor(this).setSecurityEnabled(isSecurityOn)
}
