/*
 * Shows a short toast saying the camera reboot finished each time the collected flow emits false.
 * True emissions do nothing.
 */
package com.valsavo.client.modules.cameras.settings.ui.general.about

import android.widget.Toast
import com.valsavo.client.strings.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class RebootToastCollector(
    private val coroutineScope: CoroutineScope,
    private val aboutCameraFragment: AboutCameraFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Example: the emissions true, true, false show one toast, on the false. A further false
        // shows a second toast, because repeats are not filtered here.
        when (value) {
            false -> {
                Toast.makeText(
                    aboutCameraFragment.activity,
                    R.string.smartcamera_reboot_complete,
                    Toast.LENGTH_SHORT
                ).show()
            }
            else -> return
        }
    }
}
