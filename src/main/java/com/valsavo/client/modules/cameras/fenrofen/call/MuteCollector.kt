/*
 * Mirrors the mute flag onto the accepted-call voice button, with separate icons for tablets. Both
 * the selection state and the icon show sound on when the value is false and sound off when it is
 * true.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import com.valsavo.client.R
import com.valsavo.client.utils.isTablet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class MuteCollector(
    private val scope: CoroutineScope,
    private val activity: DoorbellCallActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        Timber.tag("[FenrofenCall]")
            .d("DoorbellCallActivity onMuteChanged subscribe $value")
        val callButtons = activity.binding.callButtonsAccepted
        // The text label is absent in some layout variants
        callButtons.voiceButtonText?.isSelected = !value
        // Selected means unmuted, so a value of false gives isSelected true.
        callButtons.voiceButton.isSelected = !value
        // Tablet layouts use their own drawables, and the background set here replaces whatever
        // the layout defined.
        if (activity.isTablet()) {
            if (!value) {
                callButtons.voiceButton.setBackgroundResource(R.drawable.ic_doorbell_volume_on_tablet)
            } else {
                callButtons.voiceButton.setBackgroundResource(R.drawable.ic_doorbell_volume_off_tablet)
            }
        } else {
            if (!value) {
                callButtons.voiceButton.setBackgroundResource(R.drawable.ic_doorbell_volume_on)
            } else {
                callButtons.voiceButton.setBackgroundResource(R.drawable.ic_doorbell_volume_off)
            }
        }
    }
}
