/*
 * Click handler that opens the fragment's cloud settings using the id, address and name carried by
 * an edit-cloud state.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import android.view.View
import com.valsavo.client.modules.cameras.settings.ui.record.state.CloudState

class CloudEditClickListener(
    private val fragment: RecordSettingsFragment,
    private val state: CloudState,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The unchecked cast throws ClassCastException if this listener was built with any other
        // CloudState.
        with(state as CloudState.EditCloud) {
            fragment.openSettingCloud(naturalId, ip, cloudName)
        }
    }
}
