/*
 * Mirrors each emitted mute flag onto the selected state of the tablet's sound icon and sound
 * label, and logs every value.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class MuteCollector<T>(
    private val scope: CoroutineScope,
    private val tablet: FenrofenMonitorActivityTablet
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws unless the value is a non-null Boolean.
        val muted = value as Boolean
        Timber.d("onMuteChanged subscribe %s", muted)
        tablet.cameraControlsBinding.ivSound.isSelected = muted
        tablet.cameraControlsBinding.tvSound.isSelected = muted
    }
}
