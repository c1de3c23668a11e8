/*
 * Handles the first camera callback by starting two independent coroutines in the view model
 * scope. One feeds each value of supportVoiceMessageFlow into supportVoiceMessage. The other runs
 * onFirstCallback.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import androidx.lifecycle.viewModelScope
import com.valsavo.client.base.devices.cam.FenrofenCamEntity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

class FirstCallbackHandler(
    private val viewModel: DoorbellCallViewModel
) : (FenrofenCamEntity) -> Unit {

    override fun invoke(camera: FenrofenCamEntity) {
        Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel firstCallback")
        viewModel.viewModelScope.launch {
            // runCatching only guards building and launching the flow; errors thrown later inside
            // the launched collection are not caught here.
            runCatching {
                viewModel.supportVoiceMessageFlow()
                    .onEach { viewModel.supportVoiceMessage.value = it }
                    .launchIn(viewModel.viewModelScope)
            }
        }
        viewModel.viewModelScope.launch {
            viewModel.onFirstCallback()
        }
    }
}
