/*
 * Sets the initial mute state, pauses 250 ms without blocking the thread, then starts talking.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import kotlinx.coroutines.delay

@Suppress("FunctionName")
internal class TalkStartAction(
    private val activity: DoorbellCallActivity
) {
    suspend fun start() {
        activity.viewModel.setFirstMuteState()
        delay(250)
        activity.viewModel.startTalk()
    }
}
