/*
 * Emits the negation of the visible flow's current value, flipping it on each call.
 */
package com.valsavo.client.modules.devices_screen.main_screens

suspend fun ScenariosMainFragment.resumeVisibilityUpdate() {
    this.getVisibleFlow().emit(!this.getVisibleFlow().value)
}
