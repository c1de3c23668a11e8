/*
 * On click, passes the setting's current Int value to the fragment's time-zone dialog.
 */
package com.valsavo.client.modules.cameras.settings.ui.general

import android.view.View

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState

import timber.log.Timber

internal class TimeZoneClickListener(
    private val state: UiSettingState<*>,
    private val fragment: GeneralSettingsFragment,
) : View.OnClickListener {

    /**
     * A null value does nothing; a non-Int value makes the cast throw.
     */
    override fun onClick(view: View) {
        (state.valueState as Int?)?.let {
            Timber.d("showTimeZoneSetting $it")
            fragment.showTimeZoneDialog(it)
        }
    }
}
