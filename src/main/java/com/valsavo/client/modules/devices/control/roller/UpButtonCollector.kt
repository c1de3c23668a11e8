/*
 * Applies each ButtonState emitted for the up arrow to the fragment's ivUp view by setting its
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

internal class UpButtonCollector(
    private val scope: CoroutineScope,
    private val fragment: RollerControlFragment,
) : FlowCollector<RollerValueInteractor.Companion.ButtonState> {

    override suspend fun emit(value: RollerValueInteractor.Companion.ButtonState) {
        when (value) {
            // When keepButtonsEnabled returns true, ivUp keeps the opacity and enabled flag the
            // previous emission set.
            RollerValueInteractor.Companion.ButtonState.DISABLED -> {
                val ivUp = fragment.binding.ivUp
                // The request is enqueued rather than executed, so the icon may load after the
                // opacity and enabled changes below.
                Coil.imageLoader(ivUp.context)
                    .enqueue(ImageRequest.Builder(ivUp.context).data(R.drawable.ic_chevrons_up).target(ivUp).build())
                // The button is only dimmed and locked when the fragment doesn't keep it usable
                if (!fragment.keepButtonsEnabled()) {
                    fragment.binding.ivUp.alpha = 0.4f
                    fragment.binding.ivUp.isEnabled = false
                }
            }

            // ACTIVE keeps the current icon and sets full opacity, and it disables the view unless
            // the fragment keeps buttons enabled.
            RollerValueInteractor.Companion.ButtonState.ACTIVE -> {
                if (!fragment.keepButtonsEnabled()) fragment.binding.ivUp.isEnabled = false
                fragment.binding.ivUp.alpha = 1f
            }

            // ENABLED always sets full opacity and enables the view, regardless of
            // keepButtonsEnabled.
            RollerValueInteractor.Companion.ButtonState.ENABLED -> {
                val ivUp = fragment.binding.ivUp
                Coil.imageLoader(ivUp.context)
                    .enqueue(ImageRequest.Builder(ivUp.context).data(R.drawable.ic_chevrons_up).target(ivUp).build())
                fragment.binding.ivUp.alpha = 1f
                fragment.binding.ivUp.isEnabled = true
            }

            else -> Unit
        }
    }
}
