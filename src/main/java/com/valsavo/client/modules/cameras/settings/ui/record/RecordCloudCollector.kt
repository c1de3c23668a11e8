/*
 * Renders the cloud-recording rows from each CloudState: the subtitle and opacity of
 * recordCloudItem, and the label, icon, click action and enabled state of addRecordCloudItem.
 * SetCloud and EditCloud leave both rows fully active but differ in label, icon and listener.
 * WaitWebSocketConnection dims both rows and disables the add row. VersionCamSmall shows an
 * unavailability message and disables the add row. Any other state leaves the views unchanged.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import android.view.View
import com.valsavo.client.modules.cameras.settings.ui.record.state.CloudState
import com.valsavo.client.strings.R
import com.valsavo.client.utils.isTablet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class RecordCloudCollector(
    private val scope: CoroutineScope, private val fragment: RecordSettingsFragment
) : FlowCollector<CloudState> {
    override suspend fun emit(value: CloudState) {
        when (value) {
            // No cloud is configured yet, so the add row shows its icon and opens the cloud
            // chooser.
            CloudState.SetCloud -> {
                // On tablets the subtitle says the setting is unavailable; on other devices it
                // shows the same-Wi-Fi hint. The same expression appears in three branches.
                fragment.recordCloudItem.binding.secondText.text = if (fragment.isTablet()) {
                    fragment.resources.getString(R.string.this_setting_unavailable)
                } else fragment.resources.getString(R.string.control_wifi_same_wifi)
                fragment.recordCloudItem.alpha = 1f

                fragment.addRecordCloudItem.binding.mainText.text =
                    fragment.resources.getString(R.string.camera_settings_add_cloud)
                fragment.addRecordCloudItem.binding.icon.visibility = View.VISIBLE
                fragment.addRecordCloudItem.setOnClickListener(
                    CloudChooserClickListener(fragment)
                )
                fragment.addRecordCloudItem.isEnabled = true
                fragment.addRecordCloudItem.alpha = 1f
                fragment.addRecordCloudItem.binding.mainText.alpha = 1f

                // The flag is cleared before the chooser opens, so a pending reconnect opens the
                // chooser only once, on the next SetCloud.
                if (fragment.needsReconnect) {
                    fragment.needsReconnect = false
                    fragment.showCloudChooser()
                }
            }

            is CloudState.EditCloud -> {
                fragment.recordCloudItem.binding.secondText.text = if (fragment.isTablet()) {
                    fragment.resources.getString(R.string.this_setting_unavailable)
                } else fragment.resources.getString(R.string.control_wifi_same_wifi)
                fragment.recordCloudItem.alpha = 1f

                fragment.addRecordCloudItem.binding.mainText.text =
                    fragment.resources.getString(R.string.video_cloud_setting)
                fragment.addRecordCloudItem.binding.icon.visibility = View.GONE
                // The listener is given this state, so editing starts from its values.
                fragment.addRecordCloudItem.setOnClickListener(
                    CloudEditClickListener(fragment, value)
                )
                fragment.addRecordCloudItem.isEnabled = true
                fragment.addRecordCloudItem.alpha = 1f
                fragment.addRecordCloudItem.binding.mainText.alpha = 1f
            }

            // This branch leaves the add row's listener, icon and row alpha as an earlier state
            // set them; only isEnabled = false blocks taps.
            CloudState.WaitWebSocketConnection -> {
                fragment.recordCloudItem.binding.secondText.text = if (fragment.isTablet()) {
                    fragment.resources.getString(R.string.this_setting_unavailable)
                } else fragment.resources.getString(R.string.control_wifi_same_wifi)
                fragment.recordCloudItem.alpha = 0.5f

                fragment.addRecordCloudItem.binding.mainText.text =
                    fragment.resources.getString(R.string.camera_settings_add_cloud)
                fragment.addRecordCloudItem.isEnabled = false
                fragment.addRecordCloudItem.binding.mainText.alpha = 0.5f
            }

            // The add row keeps full row alpha but its label is dimmed to 0.5. No listener is set
            // here; disabling the row blocks taps.
            CloudState.VersionCamSmall -> {
                fragment.recordCloudItem.binding.secondText.text =
                    fragment.resources.getString(R.string.cloud_record_not_available)
                fragment.recordCloudItem.alpha = 1f

                fragment.addRecordCloudItem.binding.mainText.text =
                    fragment.resources.getString(R.string.video_cloud_setting)
                fragment.addRecordCloudItem.binding.icon.visibility = View.GONE
                fragment.addRecordCloudItem.isEnabled = false
                fragment.addRecordCloudItem.alpha = 1f
                fragment.addRecordCloudItem.binding.mainText.alpha = 0.5f
            }
            else -> {}
        }
    }
}
