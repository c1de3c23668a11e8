/*
 * Zero-argument callback that shows the activity's no-internet dialog and then flips the given
 * button back.
 */
package com.valsavo.client.modules.house.house_settings_flow.house_settings

import android.widget.CompoundButton

import com.valsavo.client.modules.settings.app.subscription.ui.utils.showDialogNoInternet

internal class HouseSettingsAutoUpdateNoInternet(
    private val activity: HouseSettingsActivity,
    private val v: CompoundButton,
    private val isChecked: Boolean
) : () -> Unit {
    override fun invoke() {
        activity.showDialogNoInternet()
        // Writes the inverse of the captured value, so true leaves the button unchecked; this may
        // refire its change listener.
        v.isChecked = !isChecked
    }
}
