/*
 * Starts playback from the saved start time or stops live and playback, then inverts the button's
 * selection.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import com.valsavo.client.utils.toLocalDateTime

suspend fun playButtonClicked(model: FenrofenMonitorViewModel, enable: Boolean) {
    if (enable) {
        // Integer division drops the milliseconds, e.g. 1999 becomes 1.
        val time = model.onStartHolder.lastMillisec.div(1000).toLocalDateTime()
        model.startPlayback(time)
    } else {
        model.stopLiveAndPlayBack()
    }
    model.isSelectedPlayButton.value = !enable
}
