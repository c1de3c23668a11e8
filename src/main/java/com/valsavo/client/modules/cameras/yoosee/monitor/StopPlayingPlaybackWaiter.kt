/*
 * Suspends the caller until remote-record playback reports that it has stopped.
 */
package com.valsavo.client.modules.cameras.yoosee.monitor

import com.valsavo.client.modules.cameras.yoosee.records.remote.PlayRemoteRecordFragment
import kotlinx.coroutines.delay
import timber.log.Timber

class StopPlayingPlaybackWaiter {

    suspend fun waitUntilStopped() {
        // Polls the shared isStoped flag every 100 ms with no timeout. The caller stays suspended
        // until the flag turns true or its coroutine is cancelled, and delay responds to that
        // cancellation.
        while (true) {
            if (PlayRemoteRecordFragment.isStoped) {
                break
            } else {
                Timber.tag("[Yoosee]").d("BaseYooseeActivity stopPlayingPlayback wait")
                delay(100L)
            }
        }
    }
}
