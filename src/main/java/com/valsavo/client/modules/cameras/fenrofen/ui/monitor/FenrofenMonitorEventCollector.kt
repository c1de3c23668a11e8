/*
 * Turns integer device events from a flow into monitor state changes on the model. Codes 10 and 1
 * stop screenshot fetching and set sleepMode to 1 and 2. Code 2 sets sleepMode back to 0. Codes 3
 * and 4 both ask the model to repeat the connection. The when has no else branch, so any other
 * code is ignored.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionManagerChannel
import com.valsavo.client.modules.cameras.fenrofen.connection.GetParametrsDeviceRepository
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class FenrofenMonitorEventCollector(
    private val model: FenrofenMonitorViewModel,
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        handleEvent(value)
    }

    private suspend fun handleEvent(value: Int) {
        when (value) {
            // MESSAGE_SLEEP2
            10 -> {
                Timber.tag("Fenrofen").w("eventHandler MESSAGE_SLEEP2")
                ConnectionManagerChannel.stopGetScreenshot()
                // Requests fresh device parameters and hands over FenrofenMonitorSuccessLogger,
                // which only writes a log line when invoked.
                GetParametrsDeviceRepository.getNewDeviceParams(FenrofenMonitorSuccessLogger)
                model.sleepMode.value = 1
                Timber.tag("Fenrofen").d("loadingState false")
                // Only this sleep branch clears the loading indicator; code 1 leaves loadingState
                // as it was.
                model.loadingState.value = false
            }

            // MESSAGE_SLEEP
            1 -> {
                Timber.tag("Fenrofen").w("eventHandler MESSAGE_SLEEP")
                ConnectionManagerChannel.stopGetScreenshot()
                model.sleepMode.value = 2
            }

            // MESSAGE_SLEEP_STOP
            2 -> {
                Timber.tag("Fenrofen").w("eventHandler MESSAGE_SLEEP_STOP")
                model.sleepMode.value = 0
            }

            // MESSAGE_PLAYING
            4 -> {
                Timber.tag("Fenrofen").w("eventHandler MESSAGE_PLAYING")
                model.repeatConnection()
            }

            // MESSAGE_PLAY_STOP
            3 -> {
                Timber.tag("Fenrofen").w("eventHandler MESSAGE_PLAY_STOP")
                model.repeatConnection()
            }
        }
    }
}
