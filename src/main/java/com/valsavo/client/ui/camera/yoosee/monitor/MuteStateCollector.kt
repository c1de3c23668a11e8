/*
 * Shows each emitted mute flag as the selected state of the iv_mute image and changes nothing else
 * on screen.
 */
package com.valsavo.client.ui.camera.yoosee.monitor

import android.widget.ImageView
import com.valsavo.client.R
import com.valsavo.client.modules.cameras.yoosee.monitor.BaseYooseeActivity
import kotlinx.coroutines.flow.FlowCollector

internal class MuteStateCollector(private val activity: BaseYooseeActivity) :
    FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        activity.findViewById<ImageView>(R.id.iv_mute).isSelected = value
    }

}
