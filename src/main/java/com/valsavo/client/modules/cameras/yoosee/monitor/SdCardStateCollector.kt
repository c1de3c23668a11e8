/*
 * Switches the placeholder text and the settings button's visibility to match each emitted SD card
 * flag, logging every value first.
 */
package com.valsavo.client.modules.cameras.yoosee.monitor

import android.view.View
import com.valsavo.client.strings.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class SdCardStateCollector(
    private val scope: CoroutineScope,
    private val activity: BaseYooseeActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        Timber.tag("[Yoosee]").d("BaseYooseeActivity sdCardState $value")
        when (value) {
            // True shows the no-video message and exposes the settings button.
            true -> {
                activity.binding.placeholderText?.setText(R.string.smartcamera_record_novideo)
                activity.binding.btnToSettings.visibility = View.VISIBLE
            }

            // False restores the default placeholder, and GONE removes the button from the layout
            // entirely.
            false -> {
                activity.binding.placeholderText?.setText(R.string.smartcamera_record_placeholder)
                activity.binding.btnToSettings.visibility = View.GONE
            }
        }
    }
}
