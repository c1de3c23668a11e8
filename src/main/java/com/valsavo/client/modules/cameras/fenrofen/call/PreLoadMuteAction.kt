/*
 * Seeds muteState with the given mute flag, but only while muteInitialized is still false.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import timber.log.Timber

internal class PreLoadMuteAction(private val mute: Boolean, private val model: DoorbellCallViewModel) {
    suspend operator fun invoke() {
        Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel onMuteChanged " + mute)
        if (!model.muteInitialized) {
            // The Boolean from tryEmit and any thrown exception are both ignored.
            runCatching {
                model.muteState.tryEmit(mute)
            }
        }
    }
}
