/*
 * Click handler that calls the fragment's showCloudChooser on every click, whichever view was
 * clicked.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import android.view.View

class CloudChooserClickListener(private val fragment: RecordSettingsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.showCloudChooser()
    }
}
