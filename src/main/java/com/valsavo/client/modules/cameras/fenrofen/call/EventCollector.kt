/*
 * Collects integer device events and turns each known code into view model changes. Sleep-related
 * codes stop screenshot fetching and set sleepModeValue. Playback codes restart the connection.
 * Any other code is only logged.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionManagerChannel
import com.valsavo.client.modules.cameras.fenrofen.connection.GetParametrsDeviceRepository
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class EventCollector(
    private val viewModel: DoorbellCallViewModel
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel eventHandler $value")
        // Only 1, 2, 3, 4 and 10 have branches; any other value falls through after the debug log
        // with no state change.
        when (value) {
            1 -> {
                Timber.tag("[FenrofenCall]").w("eventHandler MESSAGE_SLEEP")
                ConnectionManagerChannel.stopGetScreenshot()
                viewModel.sleepModeValue.value = 2
            }
            2 -> {
                Timber.tag("[FenrofenCall]").w("eventHandler MESSAGE_SLEEP_STOP")
                viewModel.sleepModeValue.value = 0
            }
            // The stop and playing events are handled the same way: both call repeatConnection, so
            // either one forces a reconnect.
            3 -> {
                Timber.tag("[FenrofenCall]").w("eventHandler MESSAGE_PLAY_STOP")
                viewModel.repeatConnection()
            }
            4 -> {
                Timber.tag("[FenrofenCall]").w("eventHandler MESSAGE_PLAYING")
                viewModel.repeatConnection()
            }
            10 -> {
                Timber.tag("[FenrofenCall]").w("eventHandler MESSAGE_SLEEP2")
                ConnectionManagerChannel.stopGetScreenshot()
                // Asks for fresh device parameters and passes GetNewParamsLogger as the callback,
                // which only writes a log line.
                GetParametrsDeviceRepository.getNewDeviceParams(GetNewParamsLogger)
                viewModel.sleepModeValue.value = 1
                Timber.tag("[FenrofenCall]").d("loadingState false")
                // Unlike the other sleep event, this one also clears loadingState and sets
                // sleepModeValue to 1 rather than 2.
                viewModel.loadingState.value = false
            }
        }
    }
}
