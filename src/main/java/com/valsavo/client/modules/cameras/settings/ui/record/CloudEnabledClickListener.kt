/*
 * Click listener that passes the fixed cloud-enabled flag, chosen at construction, to the
 * fragment's onCloudEnabledChanged.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import android.view.View

internal class CloudEnabledClickListener(
    private val fragment: RecordSettingsFragment, private val enabled: Boolean
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.onCloudEnabledChanged(enabled)
    }
}
