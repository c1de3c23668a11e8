/*
 * Opens the fragment's noise-sensitivity dialog with the fixed value given at construction,
 * whichever view is clicked.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import android.view.View

internal class NoiseSensitivityClickListener(
    private val fragment: SecuritySettingsFragment,
    private val value: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.showNoiseSensitivityDialog(value)
    }
}
