/*
 * Mirrors a Boolean siren state from a collected flow onto the camera control screen, setting the
 * selection state of the siren layout, icon and label.
 */
package com.valsavo.client.modules.cameras.new_control.controls

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class SirenCollector(
    private val scope: CoroutineScope,
    private val controlFragment: ControlFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // Если сирена работает, то все элементы управления будут подсвечены
        controlFragment.binding.buttonsLay.laySiren.isSelected = value
        // The icon and label copy the layout's value, so true highlights them together and false
        // clears them together.
        controlFragment.binding.buttonsLay.controlSirenIc.isSelected = value
        controlFragment.binding.buttonsLay.tvSiren.isSelected = value
    }
}
