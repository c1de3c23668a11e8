/*
 * Wraps a flow of device types so that one call collects all of it into a new TitleCollector. That
 * collector switches the title and image of the fragment.
 */
package com.valsavo.client.modules.devices.control.temp_and_humid

import com.valsavo.android.iot.api.personal.entity.hum_temp.Type
import com.valsavo.client.databinding.FragmentHumidTempControllBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class TitleCollect(
    private val flow: Flow<Type>,
    private val binding: FragmentHumidTempControllBinding,
    private val fragment: TAHControlFragment
) {
    /**
     * This suspends the caller until the type flow completes or the calling coroutine is
     * cancelled.
     */
    suspend fun collectInto(scope: CoroutineScope) {
        flow.collect(TitleCollector(scope, binding, fragment))
    }
}
