/*
 * Loads each emitted integer into the bottom sheet icon through Coil, collecting only while the
 * fragment's lifecycle is at least the given state.
 */
package com.valsavo.client.modules.devices.control.roller

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import coil.Coil
import coil.request.ImageRequest
import kotlinx.coroutines.flow.Flow

private suspend fun RollerControlFragment.collectIcon(fragment: Fragment,
                                                      state: Lifecycle.State,
                                                      flow: Flow<Int>) =
    fragment.repeatOnLifecycle(state) {
        flow.collect {
            val icon = bottomSheetBinding.icon
            // Coil treats Int data as a drawable resource ID, and targeting the view lets Coil set
            // the drawable itself.
            val request = ImageRequest.Builder(icon.context)
                .data(it)
                .target(icon)
                .build()

            // `enqueue` returns at once, so image loading does not hold up the next emission.
            Coil.imageLoader(icon.context).enqueue(request)
        }
    }
