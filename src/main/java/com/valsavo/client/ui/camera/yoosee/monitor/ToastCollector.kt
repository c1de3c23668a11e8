/*
 * Shows each emitted string as a short toast over the activity, one toast for each emission.
 */
package com.valsavo.client.ui.camera.yoosee.monitor

import android.widget.Toast
import com.valsavo.client.modules.cameras.yoosee.monitor.BaseYooseeActivity
import kotlinx.coroutines.flow.FlowCollector

internal class ToastCollector(private val activity: BaseYooseeActivity) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        Toast.makeText(activity, value, Toast.LENGTH_SHORT).show()
    }

}
