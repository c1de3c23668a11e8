/*
 * Turns each connection-state value from a flow into the call screen's status text, logging every
 * value first.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import com.valsavo.client.strings.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class StatusCollector<T>(
    private val scope: CoroutineScope,
    private val activity: DoorbellCallActivity
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A non-numeric value throws ClassCastException here, which ends the collection.
        val status = (value as Number).toInt()
        Timber.tag("[FenrofenCall]").d("DoorbellCallActivity connectionState $status")
        // 0: a guest is calling, 1: still waiting for the connection
        when(status) {
            // Any other value, for example 2, matches neither branch and leaves the current text
            // unchanged.
            1 -> activity.binding.tvStatus.setText(activity.getString(R.string.controller_connection_state_waiting))
            0 -> activity.binding.tvStatus.setText(activity.getString(R.string.you_have_guest))
        }
    }
}
