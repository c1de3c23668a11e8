package com.valsavo.client.ui.main

/**
 * Passes the requested state as given: true enables security, false disables it.
 */
internal suspend fun MainActivity.toggleSecurity(isSecurityOn: Boolean) {
    MainActivity.getHouseInteractor(this).setSecurityEnabled(isSecurityOn)
}
