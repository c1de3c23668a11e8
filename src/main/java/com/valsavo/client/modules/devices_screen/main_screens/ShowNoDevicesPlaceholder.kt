/*
 * Resets the scenarios and then shows the no-devices placeholder.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import android.view.View

import com.valsavo.client.R
import com.valsavo.client.ui.view.NoDevicesPlaceholder

suspend fun ScenariosMainFragment.showNoDevicesPlaceholder() {
    this.resetScenarios()
    // The lookup yields null without a view, so the show is skipped.
    val placeholder = this.view?.findViewById<NoDevicesPlaceholder>(R.id.no_devices_placeholder)
    placeholder?.visibility = View.VISIBLE
}
