package com.valsavo.client.modules.devices.control.roller

import android.view.View

/**
 * Listener that opens the roller settings
 *
 * @property fragment
 */
internal class OpenSettingsClickListener(private val fragment: RollerControlFragment) : View.OnClickListener {

    /**
     * The clicked view is ignored, so any view using this listener opens settings.
     */
    override fun onClick(v: View?) {
        fragment.openSettings()
    }
}
