/*
 * Shows or hides the call screen's voice-message controls on each emitted flag. They are shown
 * only when the flag is true and the camera counts as a doorbell. On tablets, a hidden voice
 * button makes the decline button take a fixed size.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import android.view.View
import com.valsavo.client.theme.R
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.isTablet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class SupportVoiceMessageCollector<T>(
    private val scope: CoroutineScope,
    private val activity: DoorbellCallActivity
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val isSupportVoiceMessage = value as Boolean
        // While paused, the value is dropped and the views keep their previous visibility.
        if (activity.paused) return
        // From version 6 on the hms value decides, before that the device type
        val isDoorbell = if (activity.cameraInfo.ver >= 6) {
            activity.cameraInfo.hms > 0
        } else {
            activity.cameraInfo.devTypeID == 4
        }
        // The wrapper is nullable, so layouts without it skip this assignment.
        activity.binding.callButtons.voiceMesButtonLay?.visibility =
            if (isDoorbell && isSupportVoiceMessage) View.VISIBLE else View.GONE
        activity.binding.callButtons.voiceMesButton.visibility =
            if (isDoorbell && isSupportVoiceMessage) View.VISIBLE else View.GONE
        // Width and height both become the image_size dimension in pixels.
        if (activity.binding.callButtons.voiceMesButton.visibility != View.VISIBLE && activity.isTablet()) {
            activity.binding.callButtons.declineButton.apply {
                val params = layoutParams
                params.width = with(AndroidUtils) { activity.px(R.dimen.image_size) }
                params.height = with(AndroidUtils) { activity.px(R.dimen.image_size) }
                layoutParams = params
            }
        }
    }
}
