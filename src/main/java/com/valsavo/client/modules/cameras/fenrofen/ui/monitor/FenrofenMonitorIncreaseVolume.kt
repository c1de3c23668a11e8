/*
 * Restores the mute state saved earlier in muteFlag, if there is one, then clears it so that
 * repeat calls do nothing.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

internal class FenrofenMonitorIncreaseVolume(
    private val model: FenrofenMonitorViewModel,
) {

    operator fun invoke() {
        model.muteFlag?.let(model.fenrofenDeviceInteractor::setMute)
        model.muteFlag = null
    }
}
