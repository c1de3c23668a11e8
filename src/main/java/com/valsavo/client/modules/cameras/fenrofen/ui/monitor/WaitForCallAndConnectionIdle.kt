package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import com.valsavo.client.modules.cameras.fenrofen.call.DoorbellCallViewModel
import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionManagerChannel
import kotlinx.coroutines.delay

// Polls until no doorbell call is active and the channel is not disconnecting.
internal suspend fun waitForCallAndConnectionIdle() {
    while (
        DoorbellCallViewModel.isWorked
        || ConnectionManagerChannel.isDisconnecting
    ) {
        // There is no timeout: this suspends until both clear or the caller is cancelled.
        delay(100)
    }
}
