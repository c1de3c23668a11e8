/*
 * Loads each emitted integer into the fragment's top device icon view with Coil's shared image
 * loader, queuing one request per value.
 */
package com.valsavo.client.modules.devices.control.powerstrip

import coil.Coil
import coil.request.ImageRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class IconCollector(
    private val scope: CoroutineScope,
    private val fragment: PowerStripBottomFragment
) : FlowCollector<Int>
{
    /**
     * Returns once the request is queued; Coil sets the image on the view later.
     */
    override suspend fun emit(value: Int) {
        fragment.topDeviceInfoBinding.icon.let { imageView ->
            Coil.imageLoader(imageView.context).enqueue(ImageRequest.Builder(imageView.context).data(value)
                .target(imageView).build()) }
    }
}
