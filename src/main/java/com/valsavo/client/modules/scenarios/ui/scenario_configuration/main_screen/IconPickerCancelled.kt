/*
 * Cancel handler for the icon picker; invoking it does nothing.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.main_screen

import android.view.View

object IconPickerCancelled : (View) -> Unit {
    override fun invoke(view: View) {
    }
}
