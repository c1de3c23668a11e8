/*
 * Turns each emitted talk flag into the look of the microphone button on the accepted-call button
 * panel. The flag sets the selected state of the button and its optional label, then picks a
 * tablet or phone background drawable; only the phone branch rewrites the label text, so tablets
 * keep whatever label they had.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import com.valsavo.client.R
import com.valsavo.client.utils.isTablet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class TalkCollector(
    private val scope: CoroutineScope,
    private val activity: DoorbellCallActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        Timber.tag("[FenrofenCall]").d("DoorbellCallActivity talk: $value")

        activity.binding.callButtonsAccepted.apply {
            micButton.isSelected = value
            // micButtonText is nullable, so layouts without the label skip both the selection and
            // the text updates.
            micButtonText?.isSelected = value
            if (activity.isTablet()) {
                if (value) {
                    micButton.setBackgroundResource(R.drawable.ic_doorbell_mic_on_tablet)
                } else {
                    micButton.setBackgroundResource(R.drawable.ic_doorbell_mic_off_tablet)
                }
            } else {
                if (value) {
                    micButton.setBackgroundResource(R.drawable.ic_doorbell_mic_on)
                    micButtonText?.text = activity.getString(com.valsavo.client.strings.R.string.mic_off)
                } else {
                    micButton.setBackgroundResource(R.drawable.ic_doorbell_mic_off)
                    micButtonText?.text = activity.getString(com.valsavo.client.strings.R.string.mic_on2)
                }
            }
        }
    }
}
