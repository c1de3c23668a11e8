/*
 * Applies each ButtonState emitted for the down arrow to the fragment's ivDown view by setting its
 * icon, opacity and enabled flag. DISABLED and ENABLED both reload the chevron icon through Coil,
 * while ACTIVE changes only opacity and the enabled flag.
 */
package com.valsavo.client.modules.devices.control.roller

import coil.Coil
import coil.request.ImageRequest
import com.valsavo.client.R
import com.valsavo.client.modules.devices.interactor.RollerValueInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class DownButtonCollector(
    private val scope: CoroutineScope,
    private val fragment: RollerControlFragment,
) : FlowCollector<RollerValueInteractor.Companion.ButtonState> {

    override suspend fun emit(value: RollerValueInteractor.Companion.ButtonState) {
        when (value) {
            // When keepButtonsEnabled returns true, the view keeps whatever opacity and enabled
            // flag the previous emission left on it.
            RollerValueInteractor.Companion.ButtonState.DISABLED -> {
                val ivDown = fragment.binding.ivDown
                // Coil runs the enqueued request asynchronously, so the icon can arrive after the
                // opacity and enabled flag below are already set.
                Coil.imageLoader(ivDown.context)
                    .enqueue(ImageRequest.Builder(ivDown.context).data(R.drawable.ic_chevrons_down).target(ivDown).build())
                // The button is only dimmed and locked when the fragment doesn't keep it usable
                if (!fragment.keepButtonsEnabled()) {
                    fragment.binding.ivDown.alpha = 0.4f
                    fragment.binding.ivDown.isEnabled = false
                }
            }

            // ACTIVE restores full opacity but does not reload the icon, and it disables the view
            // unless the fragment keeps buttons enabled.
            RollerValueInteractor.Companion.ButtonState.ACTIVE -> {
                if (!fragment.keepButtonsEnabled()) fragment.binding.ivDown.isEnabled = false
                fragment.binding.ivDown.alpha = 1f
            }

            // ENABLED always restores full opacity and enables the view, whatever
            // keepButtonsEnabled returns.
            RollerValueInteractor.Companion.ButtonState.ENABLED -> {
                val ivDown = fragment.binding.ivDown
                Coil.imageLoader(ivDown.context)
                    .enqueue(ImageRequest.Builder(ivDown.context).data(R.drawable.ic_chevrons_down).target(ivDown).build())
                fragment.binding.ivDown.alpha = 1f
                fragment.binding.ivDown.isEnabled = true
            }

            else -> Unit
        }
    }
}
