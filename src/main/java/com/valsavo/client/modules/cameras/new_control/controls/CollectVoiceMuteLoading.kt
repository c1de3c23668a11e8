/*
 * Dims the sound button layout to half opacity while the flow emits true and restores full opacity
 * on false.
 */
package com.valsavo.client.modules.cameras.new_control.controls

import kotlinx.coroutines.flow.Flow

private suspend fun collectVoiceMuteLoading(
    flow: Flow<Boolean>,
    controlFragment: ControlFragment
) {

    with(controlFragment) {

            // Suspends until the flow completes, and each emission replaces the previous alpha.
            flow.collect {
                if(it) {
                    binding.buttonsLay.laySound.alpha = 0.5f
                } else {
                    binding.buttonsLay.laySound.alpha = 1f
                }
            }
    }
}
