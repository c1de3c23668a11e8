/*
 * Mirrors each emitted defence flag as the selected state of the iv_defence image.
 */
package com.valsavo.client.ui.camera.yoosee.monitor

import android.widget.ImageView
import com.valsavo.client.R
import com.valsavo.client.modules.cameras.yoosee.monitor.BaseYooseeActivity
import kotlinx.coroutines.flow.FlowCollector

internal class DefenceStateCollector(private val activity: BaseYooseeActivity) :
    FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        activity.findViewById<ImageView>(R.id.iv_defence).isSelected = value
        // The image is enabled on every emission, whether the value is true or false.
        activity.findViewById<ImageView>(R.id.iv_defence).isEnabled = true
    }

}
