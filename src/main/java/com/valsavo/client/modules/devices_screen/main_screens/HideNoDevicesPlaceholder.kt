/*
 * Resets the scenarios and then hides the no-devices placeholder.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import android.view.View

import com.valsavo.client.R
import com.valsavo.client.ui.view.NoDevicesPlaceholder

suspend fun ScenariosMainFragment.hideNoDevicesPlaceholder() {
    this.resetScenarios()
    // The lookup yields null without a view, so the hide is skipped.
    val placeholder = this.view?.findViewById<NoDevicesPlaceholder>(R.id.no_devices_placeholder)
    placeholder?.visibility = View.GONE
}
