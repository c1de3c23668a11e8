/*
 * Switches the record placeholder on each emitted flag: true shows the no-video text with the
 * settings button, and false shows the placeholder text and hides the button.
 */
package com.valsavo.client.ui.camera.yoosee.monitor

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.valsavo.client.R
import kotlinx.coroutines.flow.FlowCollector

internal class RecordStateCollector(private val activity: BaseYooseeActivity) :
    FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        activity.updateRecordPlaceholder(value)
        if (value) {
            activity.findViewById<TextView>(R.id.placeholder_text)
                ?.setText(R.string.smartcamera_record_novideo)
            activity.findViewById<Button>(R.id.btn_to_settings)?.visibility = View.VISIBLE
        } else {
            activity.findViewById<TextView>(R.id.placeholder_text)
                ?.setText(R.string.smartcamera_record_placeholder)
            activity.findViewById<Button>(R.id.btn_to_settings)?.visibility = View.GONE
        }
        // While recording is disabled, the record icon is left as it is; otherwise it is selected
        // only when isRecording holds and getRecordState() returns 1.
        if (activity.isRecordingDisabled.not()) {
            activity.findViewById<ImageView>(R.id.iv_recordvideo)?.isSelected =
                activity.isRecording && activity.getRecordState() == 1
        }
    }

}
