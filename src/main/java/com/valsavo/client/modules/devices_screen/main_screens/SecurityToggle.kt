/*
 * Forwards the requested security state to the house interactor, suspending until it returns.
 */
package com.valsavo.client.modules.devices_screen.main_screens

private suspend fun ScenariosMainFragment.toggleSecurity(isSecurityOn: Boolean) {
    houseInteractorOf().setSecurity(isSecurityOn)
}
